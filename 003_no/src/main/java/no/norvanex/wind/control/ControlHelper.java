/*
 * Bridges a caller that passes flat double arrays to a controller class chosen by name at run
 * time. init loads the controller and creates one Measurements and Feedback pair sized for the
 * blades. Each step then unpacks the measurement array into Measurements, lets the controller fill
 * Feedback, and copies the feedback back out. The controller's own init waits for the first step
 * with a positive time, so init must come before step, and finish ends the run.
 */
package no.norvanex.wind.control;

public class ControlHelper {

    /**
     * Stays false until step sees a positive time; until then step returns without touching the
     * controller or the feedback array.
     */
    boolean timeStarted = false;
    private IController ctrl;
    private int nblades, nnodMeas, nelMeas;
    private String config;
    private double dt;
    private boolean debug = false;
    private Measurements meas;
    private Feedback feed;

    /**
     * Same as the full init but with no extra node or element measurement sets.
     */
    public void init(String className, int nblades, String config) {
        init(className, nblades, 0, 0, config);
    }

    public void init(String className, int nblades, int nnodMeas, int nelMeas,
            String config) {
        this.nblades = nblades;
        this.nnodMeas = nnodMeas;
        this.nelMeas = nelMeas;
        // Both objects are created once and reused on every step, so the controller sees the same
        // instances on each call.
        this.meas = new Measurements(nblades, nnodMeas, nelMeas);
        this.feed = new Feedback(nblades);
        this.config = config;

        Class<?> clz;
        try {
            // The class must be loadable and have an accessible no-argument constructor for
            // newInstance. Reflection failures are rethrown as RuntimeException. A wrong type
            // raises IllegalArgumentException, which is not among the caught types and so
            // propagates unwrapped.
            clz = Class.forName(className);
            if (IController.class.isAssignableFrom(clz)) {
                this.ctrl = (IController) clz.newInstance();
            } else {
                throw new IllegalArgumentException("class \"" + className
                        + "\" needs to be of type "
                        + IController.class.getName());
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

    }

    /**
     *
     * @param t current time; the first positive value is taken as time step
     * @param measurements omega, theta_1, theta_2, theta_3, positions
     * (x,y,z,phi,th,psi), velocities (vx,vy,vz,dphi,dth,dpsi), accelerations
     * (ax,ay,az,ddphi,ddth,ddpsi), hub wind velocities, wxHub, wyHub, wzHub,
     * bladeRootBMX_1,...,bladeRootBMX_n, ...Y..., ...Z..., bladeRootTor_1...n
     * @param feedback array receiving the controller feedback values
     */
    public void step(double t, double[] measurements, double[] feedback) {
        try {
            // The first positive t is taken as dt, which assumes the caller starts at zero and
            // advances by a fixed step. For example, times 0, 0.05, 0.1 give dt = 0.05, and the
            // call at t = 0 is skipped.
            if (!this.timeStarted && t > 0) {
                this.dt = t;
                this.timeStarted = true;
                this.ctrl.init(dt, nblades, config);
            }
            if (this.timeStarted) {

                this.meas.setMeasurements(measurements);
                this.ctrl.step(meas, feed);

                // Copies the values the controller put into Feedback into the caller's array.
                feed.getFeedbackValues(feedback);

                if (debug) {
                    out(meas.getPosition());
                    out(meas.getVelocity());
                    out(meas.getAcceleration());
                    System.out.println("omega=" + meas.getOmega());
                    // Debug output reads feedback indexes 0 to nblades+2, so the array then needs
                    // at least nblades+3 entries, e.g. 6 for three blades.
                    System.out.println(feedback[0]);
                    for (int i = 1; i <= nblades; i++) {
                        System.out.println(feedback[i]);
                    }
                    System.out.println(feedback[nblades + 1]);
                    System.out.println(feedback[nblades + 2]);

                    System.out.println("nnodMeas=" + meas.getNnodMeas());
                    if (nnodMeas > 0) {
                        for (int i = 0; i < nnodMeas; i++) {
                            out(meas.getAddNodeMeas(i));
                        }
                    }
                    System.out.println("nelMeas=" + meas.getNelMeas());
                    if (nelMeas > 0) {
                        for (int i = 0; i < nelMeas; i++) {
                            out(meas.getAddNelMeas(i));
                        }
                    }
                }
            }
        } catch (Exception e) {
        	e.printStackTrace();
            // Any failure, including one thrown by the controller, is rethrown unchecked with the
            // current time in the message.
            throw new RuntimeException(
                    "Error occured in ControlHelper.step, t="
                    + t, e);
        }

    }

    private void out(double[] vector) {
        System.out.print("[ ");
        for (int i = 0; i < vector.length; i++) {
            System.out.print(vector[i] + " ");
        }
        System.out.println("]");
    }

    public void finish() {
        this.ctrl.finish();
    }
}
