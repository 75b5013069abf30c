package listener;

/**
 * Told by the letter side bar which letter the finger is on, and when the finger lifts.
 */
public interface OnLetterChangeListener {

    void onLetterSelected(String letter);

    void onTouchEnd();
}
