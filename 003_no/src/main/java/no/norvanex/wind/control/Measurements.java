/*
 * Holds one time step of turbine measurements unpacked from a flat array, sized once for a blade
 * count and optional counts of extra node and element measurement sets. setMeasurements overwrites
 * the stored values in place. Scalar and per-blade getters read those values, and the vector
 * getters hand out the stored arrays themselves. The extra node and element getters return fresh
 * copies.
 */
package no.norvanex.wind.control;

public class Measurements {
	private double omega;
	private final double[] pitchAngles, position = new double[6], velocity = new double[6], acceleration = new double[6],
			hubwind = new double[3], blrootBMX, blrootBMY, blrootBMZ, blrootAeroTor;
	/**
	 * Stored as [component][set]: 18 rows for node sets and 10 for element sets, with one column
	 * per set.
	 */
	private final double[][] addNnodMeas, addNelMeas;
	
	private final int nblades, nnodMeas, nelMeas;
	
	public Measurements(int nblades) {
		this(nblades, 0, 0);
	}

	public Measurements(int nblades, int nnodMeas, int nelMeas) {
		this.nblades = nblades;
		this.nnodMeas = nnodMeas;
		this.nelMeas = nelMeas;
		this.pitchAngles = new double[nblades];
		this.blrootBMX = new double[nblades];
		this.blrootBMY = new double[nblades];
		this.blrootBMZ = new double[nblades];
		this.blrootAeroTor = new double[nblades];
		// With a zero count these hold 18 or 10 empty rows, which setMeasurements then skips.
		this.addNnodMeas = new double[18][nnodMeas];
		this.addNelMeas = new double[10][nelMeas];
	}

	/**
	 *
	 * @return omega
	 */
	public double getOmega() {
		return this.omega;
	}

	public void setOmega(double omega) {
		this.omega = omega;
	}

	public double getPitchAngle(int i) {
		return pitchAngles[i];
	}

	public double getBladeRootBMX(int i) {
		return blrootBMX[i];
	}

	public double getBladeRootBMY(int i) {
		return blrootBMY[i];
	}

	public double getBladeRootBMZ(int i) {
		return blrootBMZ[i];
	}

	public double getBladeRootAeroTor(int i) {
		return blrootAeroTor[i];
	}

	/**
	 * Layout for nblades = 3: omega at 0, pitch 1-3, position 4-9, velocity 10-15, acceleration
	 * 16-21, hub wind 22-24, root moments X 25-27, Y 28-30, Z 31-33, torsion 34-36, then node sets
	 * from 37. The input must hold at least 22+5*nblades+18*nnodMeas+10*nelMeas values, or
	 * arraycopy or the loops throw.
	 */
	protected void setMeasurements(double[] measurements) {
		this.omega = measurements[0];
		System.arraycopy(measurements, 1, this.pitchAngles, 0, this.nblades);
		System.arraycopy(measurements, 1+this.nblades, this.position, 0, 6);
		System.arraycopy(measurements, 1+this.nblades+6, this.velocity, 0, 6);
		System.arraycopy(measurements, 1+this.nblades+12, this.acceleration, 0, 6);
		System.arraycopy(measurements, 1+this.nblades+18, this.hubwind, 0, 3);
		System.arraycopy(measurements, 1+this.nblades+21, this.blrootBMX, 0, this.nblades);
		System.arraycopy(measurements, 1+2*this.nblades+21, this.blrootBMY, 0, this.nblades);
		System.arraycopy(measurements, 1+3*this.nblades+21, this.blrootBMZ, 0, this.nblades);
		System.arraycopy(measurements, 1+4*this.nblades+21, this.blrootAeroTor, 0, this.nblades);
		
		if (this.nnodMeas > 0) {
			int ij = 1+5*this.nblades+21;
			for (int j = 0; j < this.nnodMeas; j++) {
				// Each node set's 18 values are consecutive in the input, so the inner loop walks
				// components while ij keeps running across sets.
				for (int i = 0; i < 18; i++) {
					this.addNnodMeas[i][j] = measurements[ij];
					ij++;
				}
			}
		}
		
		if (this.nelMeas > 0) {
			// Element sets start right after all 18*nnodMeas node values, with 10 consecutive
			// values per set.
			int ij = 1+5*this.nblades+21+18*this.nnodMeas;
			for (int j = 0; j < this.nelMeas; j++) {
				for (int i = 0; i < 10; i++) {
					this.addNelMeas[i][j] = measurements[ij];
					ij++;
				}
			}
		}
		
	}

	/**
	 *
	 * @return position
	 */
	public double[] getPosition() {
		// The same array is returned every time and overwritten by the next setMeasurements, so
		// callers must copy it to keep a value.
		return this.position;
	}

	/**
	 *
	 * @return velocity
	 */
	public double[] getVelocity() {
		return this.velocity;
	}

	/**
	 *
	 * @return acceleration
	 */
	public double[] getAcceleration() {
		return this.acceleration;
	}

	/**
	 *
	 * @return hub wind velocity
	 */
	public double[] getHubWindVelocity() {
		return this.hubwind;
	}
	
	public int getNnodMeas() {
		return this.nnodMeas;
	}
	
	/**
	 * Gathers column inodMeas into a new array, so changing the result leaves the stored data
	 * alone; inodMeas must be in 0..nnodMeas-1.
	 */
	public double[] getAddNodeMeas(int inodMeas) {
		double[] tmpArray = new double[18];
		for (int i = 0; i < 18; i++) {
			tmpArray[i] = this.addNnodMeas[i][inodMeas];
		}
		return tmpArray;
	}
	public int getNelMeas() {
		return this.nelMeas;
	}
	public double[] getAddNelMeas(int ielMeas) {
		double[] tmpArray = new double[10];
		for (int i = 0; i < 10; i++) {
			tmpArray[i] = this.addNelMeas[i][ielMeas];
		}
		return tmpArray;
	}

}
