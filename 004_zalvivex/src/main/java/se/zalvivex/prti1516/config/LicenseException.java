package se.zalvivex.prti1516.config;

/**
 * A licence or machine-lock check that cannot be carried out, for example machine locking on a
 * platform MachineLock does not support.
 */
public class LicenseException extends Exception {

    private static final long serialVersionUID = 1L;

    public LicenseException(String message) {
        super(message);
    }
}
