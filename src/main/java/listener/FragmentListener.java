package listener;

/**
 * What a fragment hands to the pages that report back to it.
 */
public interface FragmentListener {
}
