/*
 * Plays a sequence of texture regions, each shown for its own length in the same units as the
 * delta passed to update. addFrame appends frames, and the first one added becomes the active
 * frame. update counts the active frame's time down and steps to the next frame or wraps to the
 * start, and the render overloads draw whatever frame is active. At least one frame must be added
 * before render or update is called.
 */
package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class FrameAnimation {
  private class Frame {
    TextureRegion image;
    float length;
  }
  
  ArrayList<Frame> frames = new ArrayList<Frame>();
  Frame activeFrame;
  float time;
  boolean done;
  int index;
  boolean repeat = true;
  
  public FrameAnimation() {
  }
  
  public void addFrame(TextureRegion image, float length) {
    Frame frame = new Frame();
    frame.image = image;
    frame.length = length;
    
    //If it's our first frame
    if(frames.size() == 0) {
      index = 0;
      activeFrame = frame;
      time = length;
    }
    
    // Adding a frame clears done, so a finished animation that is not set to repeat resumes from
    // its current frame on the next update.
    done = false;
    
    frames.add(frame);
  }
  
  public boolean isAnimationDone() {
    return done;
  }
  
  public void render(SpriteBatch batch, float x, float y) {
    batch.draw(activeFrame.image, x, y);
  }
  
  public void render(SpriteBatch batch, float x, float y, float width, float height) {
    batch.draw(activeFrame.image, x, y, width, height);
  }
  
  public void render(SpriteBatch batch, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
    batch.draw(activeFrame.image, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
  }
  
  public void setRepeat(boolean repeat) {
    this.repeat = repeat;
  }
  
  public void update(float delta) {
    if(done) return;
    
    time -= delta;
    // When a frame's time runs out, time is reset to the next frame's full length and any
    // overshoot is dropped, so one update advances at most one frame. For example, with two frames
    // of 0.1, a delta of 0.25 gives a time of -0.15, then index 1 and a time of 0.1.
    if(time <= 0) {
      if(index == frames.size() - 1) { //If this is the last frame
        if(repeat) { //If this animation repeats
          index = 0;
        } else {
          // When done is set, index stays on the last frame, so the code below assigns that same
          // frame again and the animation rests on it.
          done = true;
        }
      } else { //Standard step to next frame
        index++;
      }
      activeFrame = frames.get(index);
      time = activeFrame.length;
    }
  }
}
