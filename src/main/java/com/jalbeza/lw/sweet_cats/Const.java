package com.jalbeza.lw.sweet_cats;

/**
 * Constants of the settings screen. It uses none of its own today; the engine's names are in
 * com.jalbeza.lw.opengllw.Const.
 */
public interface Const {
}
