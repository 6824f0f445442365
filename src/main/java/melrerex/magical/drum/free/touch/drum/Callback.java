/*
 * Empty marker interface; ActivityContext stores one as its listener.
 */
package melrerex.magical.drum.free.touch.drum;

public interface Callback {
}
