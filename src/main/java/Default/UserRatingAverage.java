/*
 * Configures and submits a Hadoop MapReduce job on the old mapred API: records under args[0] are
 * mapped to int keys with int-array values, then reduced to one float per key, written under
 * args[1].
 */
package Default;

import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.FloatWritable;
import org.apache.hadoop.io.IntWritable;
import org.apache.hadoop.mapred.FileInputFormat;
import org.apache.hadoop.mapred.FileOutputFormat;
import org.apache.hadoop.mapred.JobClient;
import org.apache.hadoop.mapred.JobConf;

/**
 * Starts the job: args[0] is the input path (a file or a folder), args[1] the output folder.
 */
public class UserRatingAverage {
	public static void main(String[] args) throws Exception {
		JobConf conf = new JobConf(UserRatingAverage.class);
		conf.setJobName("user rating average");
		
		conf.setMapperClass(UserRatingMapper.class);
		conf.setCombinerClass(UserRatingMapper.class);
		conf.setReducerClass(AverageValueReducer.class);
		
		// Map output types are set apart from the final output types because they differ: values
		// are arrays until the reducer emits floats.
		conf.setMapOutputKeyClass(IntWritable.class);
		conf.setMapOutputValueClass(IntArrayWritable.class);
		conf.setOutputKeyClass(IntWritable.class);
		conf.setOutputValueClass(FloatWritable.class);
		
		FileInputFormat.setInputPaths(conf, new Path(args[0]));
		// The job fails at submission if this output folder already exists.
		FileOutputFormat.setOutputPath(conf, new Path(args[1]));
		
		// Blocks until the job ends and throws IOException if it fails.
		JobClient.runJob(conf);
	}
}
