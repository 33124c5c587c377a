/*
 * Computes a 16-bit CRC with polynomial 0x1021 from a zero start, most significant bit first;
 * update accumulates across calls until reset.
 */
package src.backend;

public class CRC16 {
	private int crc = 0; // only the low 16 bits are used

	public void update(byte[] b) {
		for (int i = 0; i < b.length; i++) {
			int data = b[i];
			data <<= 8;
			for (int j = 0; j < 8; j++) {
				if (((data ^ crc) & 0x8000) != 0) {
					crc = (crc << 1) ^ 0x1021; // CRC-CCITT
				} else {
					crc <<= 1;
				}
				data <<= 1;
			}
		}
	}

	public void reset() {
		crc = 0;
	}

	public short getValue() {
		return (short) (0xFFFF & crc);
	}
}
