/*
 * Computes one average per key: each incoming value is a two-element integer array holding a
 * partial sum and a count, and all sums and counts for the key are added before a single division
 * produces a float result.
 */
package Default;

import java.io.IOException;
import java.util.Iterator;

import org.apache.hadoop.io.FloatWritable;
import org.apache.hadoop.io.IntWritable;
import org.apache.hadoop.io.Writable;
import org.apache.hadoop.io.WritableComparable;
import org.apache.hadoop.mapred.MapReduceBase;
import org.apache.hadoop.mapred.OutputCollector;
import org.apache.hadoop.mapred.Reducer;
import org.apache.hadoop.mapred.Reporter;

public class AverageValueReducer extends MapReduceBase implements Reducer<WritableComparable, Writable, WritableComparable, Writable> {
	@SuppressWarnings("unchecked")
	public void reduce(WritableComparable key, Iterator reduce_list, OutputCollector output, Reporter reporter) throws IOException {
		int value_sum = 0;
		int number_sum = 0;
		Writable[] value = null;
		// each value holds [sum of values, count]
		while (reduce_list.hasNext()) {
			value = ((IntArrayWritable) reduce_list.next()).get();
			value_sum += ((IntWritable) value[0]).get();
			number_sum += ((IntWritable) value[1]).get();
		}
		// Casting the sum to float before dividing keeps the fraction, so the partials [7,2] and
		// [3,1] give 10/3 ≈ 3.333 rather than 3.
		output.collect(key, new FloatWritable( (float) value_sum / number_sum ));
	}
}
