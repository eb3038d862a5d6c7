package i.b.a;

/** Stand-in for libGDX's Input, under the short name the code calls: only its Peripheral enum. */
public interface i_2 {
	/** Stand-in for Input.Peripheral; each constant names the libGDX one of the same name. */
	enum b {
		Compass
	}
}
