package shadow;

/** Marker for the object that gives a floating action button's impl access to its button. */
public interface ShadowDelegate {
}
