/*
 * Serializable integer array whose element class is fixed to IntWritable, so the no-argument form
 * can be instantiated by Hadoop and still read IntWritable elements.
 */
package Default;

import org.apache.hadoop.io.ArrayWritable;
import org.apache.hadoop.io.IntWritable;
import org.apache.hadoop.io.Writable;

public class IntArrayWritable extends ArrayWritable {
	public IntArrayWritable() {
		super(IntWritable.class);
	}

	public IntArrayWritable(String[] strings) {
		super(strings);
	}

	/**
	 * The supplied class is ignored, and IntWritable is used regardless.
	 */
	public IntArrayWritable(Class valueClass, Writable[] values) {
		super(IntWritable.class, values);
	}

	public IntArrayWritable(Class valueClass) {
		super(IntWritable.class);
	}

	public IntArrayWritable(Writable[] values) {
		super(IntWritable.class, values);
	}
}
