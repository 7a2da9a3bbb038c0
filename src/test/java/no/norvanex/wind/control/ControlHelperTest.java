/*
 * ControlHelper takes a controller class name, creates the controller itself, and connects flat
 * double arrays to the controller's Measurements and Feedback. The first test shows that a step at
 * time 0 does nothing, that the first positive time initialises the controller with that time as
 * dt and then steps it, and that finish reaches the controller. The other tests check that a class
 * which is not a controller is refused and that a measurement array too short for the blade count
 * fails.
 */
package no.norvanex.wind.control;

import static org.junit.Assert.*;

import org.junit.Test;

public class ControlHelperTest {

    /** A controller that sets value 0 from omega and each blade's value from its pitch angle. */
    public static class EchoController implements IController {
        /**
         * These fields are static because the helper creates its own instance, so the test can
         * only read what that instance records through the class.
         */
        static double dt;
        static int steps;
        static boolean finished;

        public void init(double dt, int nblades, String config) {
            EchoController.dt = dt;
        }

        public void step(Measurements meas, Feedback feed) {
            steps++;
            // With omega 1.5 this writes 3.0 to feedback slot 0.
            feed.setValue(0, meas.getOmega() * 2);
            feed.setValue(1, meas.getPitchAngle(0));
        }

        public void finish() {
            finished = true;
        }
    }

    @Test
    public void controllerIsInitialisedOnFirstPositiveTimeThenSteppedAndFinished() {
        // Reset because the static counter carries over between tests.
        EchoController.steps = 0;
        ControlHelper helper = new ControlHelper();
        helper.init(EchoController.class.getName(), 1, "cfg");
        double[] measurements = new double[40];
        // Slot 0 is read as omega and slot 1 as blade 0's pitch angle, as the asserts on feedback
        // 0 and 1 show.
        measurements[0] = 1.5;
        measurements[1] = 0.25;
        double[] feedback = new double[4];

        // Time 0 neither initialises nor steps the controller, so the feedback stays 0.
        helper.step(0, measurements, feedback);
        assertEquals(0, EchoController.steps);
        assertEquals(0, feedback[0], 0);

        // The first positive time, 0.05, becomes the controller's dt and triggers its first step.
        helper.step(0.05, measurements, feedback);
        assertEquals(0.05, EchoController.dt, 0);
        assertEquals(1, EchoController.steps);
        assertEquals(3.0, feedback[0], 0);
        assertEquals(0.25, feedback[1], 0);

        helper.finish();
        assertTrue(EchoController.finished);
    }

    @Test(expected = IllegalArgumentException.class)
    public void classThatIsNoControllerIsRefused() {
        // String does not implement IController.
        new ControlHelper().init(String.class.getName(), 3, "");
    }

    @Test(expected = RuntimeException.class)
    public void tooShortMeasurementArrayFailsTheStep() {
        ControlHelper helper = new ControlHelper();
        helper.init(EchoController.class.getName(), 3, "");
        // Two measurement values cannot hold the data for three blades.
        helper.step(0.1, new double[2], new double[6]);
    }
}
