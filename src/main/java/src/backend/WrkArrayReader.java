package src.backend;

/**
 * Reads and writes big-endian shorts and ints in a byte array,
 * starting at a current position that advances with each access.
 */
public class WrkArrayReader {
	private byte[] data;
	private int position;
	
	/**
	 * Constructor
	 * @param data byte array to be read
	 */
	public WrkArrayReader(byte[] data){
		this.data=data;
		position=0;
	}
	
	/**
	 * There is no bounds check. Reading or writing past the end throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public short readShort(){
		// Masking with 0xFF stops a negative byte from sign-extending over the high bits. Bytes
		// 0xFF, 0xFE read back as the short -2.
		int b0=data[position] & 0xFF;
		position++;
		int b1=data[position] & 0xFF;
		position++;
		return (short)((b0 << 8) | b1);
	}
	
	public void writeShort(short s){
		data[position]=(byte)(s>>8);
		position++;
		data[position]=(byte)(s);
		position++;
	}
	
	public int readInt(){
		int b0=data[position] & 0xFF;
		position++;
		int b1=data[position] & 0xFF;
		position++;
		int b2=data[position] & 0xFF;
		position++;
		int b3=data[position] & 0xFF;
		position++;
		return ((b0<<24) | (b1<<16) | (b2<<8) | (b3));
	}
	
	public void writeInt(int i){
		data[position]=(byte)(i>>24);
		position++;
		data[position]=(byte)(i>>16);
		position++;
		data[position]=(byte)(i>>8);
		position++;
		data[position]=(byte)(i);
		position++;
	}
	
	public int getPosition(){
		return position;
	}
	
	public void seek(int pos){
		position=pos;
	}
}
