// Small working stand-in for the colour picker library that TextDialog calls.
package c.c.a;

/** Told the new colour whenever the user picks one. */
public interface e_2 {
    void a(int color);
}
