package no.norvanex.wind.control;

/**
 * A turbine controller that ControlHelper loads by class name; implementations need a public
 * no-argument constructor.
 */
public interface IController {

    /**
     * Called once, on the first step with t > 0, which is taken as the time step dt.
     */
    void init(double dt, int nblades, String config) throws Exception;

    /**
     * Reads this step's measurements and sets the feedback values.
     */
    void step(Measurements meas, Feedback feed) throws Exception;

    void finish();
}
