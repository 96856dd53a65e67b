package Default;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UserRatingAverageTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void averagesEachUserAcrossFilesAndSkipsOtherLines() throws Exception {
		File input = folder.newFolder("input");
		// user 10 rates twice in the first file and once in the second: 11 / 3
		write(new File(input, "mv_1.txt"), "1:\n10,4,2005-09-06\n10,3,2005-10-01\n20,5,2004-01-01\n");
		// the last line has a malformed date and must give nothing for user 40
		write(new File(input, "mv_2.txt"), "2:\n10,4,2005-01-01\n30,2,2005-01-01\n40,5,2005-1-1\n");
		// Left uncreated, since Hadoop refuses to write into an existing output folder.
		File output = new File(folder.getRoot(), "output");
		
		UserRatingAverage.main(new String[] { input.getPath(), output.getPath() });
		
		// With one reducer, every user lands in part-00000, sorted by ascending user id.
		String result = new String(Files.readAllBytes(new File(output, "part-00000").toPath()), StandardCharsets.UTF_8);
		// User 10 prints as the float 3.6666667, and the "1:" and "2:" header lines add nothing.
		assertEquals("10\t3.6666667\n20\t5.0\n30\t2.0\n", result);
	}

	private static void write(File file, String text) throws Exception {
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
