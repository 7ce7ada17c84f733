import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

/**
 * Rewrites an AAR that was built against the old support library so that it references androidx,
 * as Gradle's Jetifier does. Usage: java -cp JETIFIER_JARS Jetify.java FILE.aar (rewritten in place).
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        for (String name : args) {
            File in = new File(name);
            File out = new File(in.getPath() + ".jetified.aar");
            Processor processor = Processor.Companion.createProcessor3(
                    ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
            processor.transform2(Collections.singleton(new FileMapping(in, out)), true, false);
            Files.move(out.toPath(), in.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
