/*
 * Read-only view of a source CharSequence that keeps the source's length but returns the
 * transformation's maskChar at every index.
 */
package com.valnonix.chainge.android.common;

class MaskedCharSequence implements CharSequence {
    final MaskTransformation transformation;

    public MaskedCharSequence(MaskTransformation transformation, CharSequence source) {
        this.transformation = transformation;
        this.sequence = source;
    }

    @Override
    public char charAt(int index) {
        // maskChar is read on each call, so changing it also changes sequences that were created
        // earlier.
        return transformation.maskChar;
    }

    @Override
    public int length() {
        return sequence.length();
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        // Slices are wrapped again, so they stay masked too.
        return new MaskedCharSequence(transformation, sequence.subSequence(start, end));
    }

    private final CharSequence sequence;
}
