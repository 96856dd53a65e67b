/*
 * Turns text lines of the form user,rating,date into per-user partial totals. The map step emits
 * user → [rating, 1] for each matching line and drops all others. The reduce step folds any number
 * of such pairs for one user into a single [sum, count] pair with the same layout, so its output
 * can be folded again or averaged by AverageValueReducer.
 */
package Default;

import java.io.IOException;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.hadoop.io.IntWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.io.Writable;
import org.apache.hadoop.io.WritableComparable;
import org.apache.hadoop.mapred.MapReduceBase;
import org.apache.hadoop.mapred.Mapper;
import org.apache.hadoop.mapred.OutputCollector;
import org.apache.hadoop.mapred.Reducer;
import org.apache.hadoop.mapred.Reporter;

public class UserRatingMapper extends MapReduceBase implements Mapper<WritableComparable, Writable, WritableComparable, Writable>, Reducer<WritableComparable, Writable, WritableComparable, Writable> {
	
	// line format: user,rating,yyyy-mm-dd
	private static Pattern userRatingDate = Pattern.compile("^(\\d+),(\\d+),\\d{4}-\\d{2}-\\d{2}$");

	@SuppressWarnings("unchecked")
	public void map(WritableComparable key, Writable value, OutputCollector output, Reporter reporter) throws IOException {
		
		String line = ((Text) value).toString();
		
		Matcher matcher = userRatingDate.matcher(line);
				
		IntWritable user = new IntWritable();
		IntWritable rating = new IntWritable();
		// Each accepted line counts as exactly one rating.
		IntWritable number = new IntWritable(1);
		
		// Slot 0 holds the rating and slot 1 holds the count, the same order the reduce steps
		// read.
		IntWritable[] user_rating = new IntWritable[2];
		IntArrayWritable user_array = new IntArrayWritable(user_rating);
		
		// skip "id:" header lines, emit user -> [rating, 1]
		if (!line.matches("^\\d+:$") && matcher.matches()) {
			// Group 1 is the user and group 2 is the rating; the date is checked but not captured,
			// and an integer too large for int makes parseInt throw.
			user.set(Integer.parseInt(matcher.group(1)));
			rating.set(Integer.parseInt(matcher.group(2)));
			user_rating[0] = rating;
			user_rating[1] = number;
			output.collect(user, user_array);
		}
	}
	
	@SuppressWarnings("unchecked")
	public void reduce(WritableComparable key, Iterator reduce_list, OutputCollector output, Reporter reporter) throws IOException {
		int value_sum = 0;
		int number_sum = 0;
		Writable[] value = null;
		
		IntWritable[] sum_count = new IntWritable[2];
		
		// For the inputs [4,1] and [5,1] the loop ends with value_sum 9 and number_sum 2.
		while (reduce_list.hasNext()) {
			value = ((IntArrayWritable) reduce_list.next()).get();
			value_sum += ((IntWritable) value[0]).get();
			number_sum += ((IntWritable) value[1]).get();
		}
		
		sum_count[0] = new IntWritable(value_sum);
		sum_count[1] = new IntWritable(number_sum);
		
		// Emitting the sum and count rather than a mean keeps the result additive, so partial
		// results still combine into the correct average later.
		output.collect(key, new IntArrayWritable(sum_count));
	}	
}
