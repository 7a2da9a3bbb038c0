package no.norvanex.wind.control;

/**
 * The controller's outputs for one step, in the order of the caller's feedback array: value 0,
 * one value per blade (1..nblades), then two more.
 */
public class Feedback {
    private final double[] values;

    public Feedback(int nblades) {
        this.values = new double[nblades + 3];
    }

    public void setValue(int i, double value) {
        values[i] = value;
    }

    /**
     * Copies the values into the caller's array, which must hold at least nblades + 3 values.
     */
    public void getFeedbackValues(double[] feedback) {
        System.arraycopy(values, 0, feedback, 0, values.length);
    }
}
