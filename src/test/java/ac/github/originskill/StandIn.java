package ac.github.originskill;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The stand-in server run as a user runs it: java -jar in a folder whose plugins/ holds the built
 * plug-in, console lines written to it and its output read back.
 */
public class StandIn implements AutoCloseable {

    public final Path dir;
    private final List<String> output = new ArrayList<>();
    private Process process;
    private Writer console;
    private int mark;

    /** A fresh server folder with the plug-in jar in plugins/. */
    public StandIn(String name) throws IOException {
        dir = Path.of("target", "it", name).toAbsolutePath();
        if (Files.exists(dir)) {
            try (Stream<Path> paths = Files.walk(dir)) {
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        Files.createDirectories(dir.resolve("plugins"));
        Files.copy(Path.of(System.getProperty("plugin.jar")), dir.resolve("plugins/OriginSkill.jar"), StandardCopyOption.REPLACE_EXISTING);
    }

    /** A skill file's text: the key and its options. */
    public static String skill(String key, String... options) {
        return key + ":\n  options:\n" + String.join("", options);
    }

    /** An option cast by the event (its key is the event, lower-cased) when the conditions, a YAML flow list's items, pass. */
    public static String option(String event, String conditions, String... lines) {
        return "    - event: " + event + "\n      key: " + event.toLowerCase() + "\n      skills:\n        - conditions: [" + conditions
                + "]\n          list:\n" + Arrays.stream(lines).map(line -> "            - '" + line.replace("'", "''") + "'\n").collect(Collectors.joining());
    }

    /** Writes a file under plugins/OriginSkill before (or while) the server runs. */
    public StandIn file(String path, String text) throws IOException {
        Path file = dir.resolve("plugins/OriginSkill").resolve(path);
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
        return this;
    }

    public StandIn start() throws IOException {
        process = new ProcessBuilder("java", "-jar", System.getProperty("server.jar"))
                .directory(dir.toFile()).redirectErrorStream(true).start();
        console = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    synchronized (output) {
                        output.add(line);
                        output.notifyAll();
                    }
                }
            } catch (IOException ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        await("\\[server\\] Done");
        return this;
    }

    /** Sends console lines; what is awaited next must come after them. */
    public StandIn send(String... lines) throws IOException {
        synchronized (output) {
            mark = output.size();
        }
        for (String line : lines) {
            console.write(line + "\n");
        }
        console.flush();
        return this;
    }

    /** Waits for a line after the last send that contains a match of the pattern, and returns it. */
    public String await(String regex) {
        Pattern pattern = Pattern.compile(regex);
        long end = System.currentTimeMillis() + 30_000;
        synchronized (output) {
            for (int i = mark; ; i++) {
                while (i >= output.size()) {
                    long left = end - System.currentTimeMillis();
                    if (left <= 0 || !process.isAlive() && i >= output.size()) {
                        fail("No line matching " + regex + " in:\n" + String.join("\n", output.subList(mark, output.size())));
                    }
                    try {
                        output.wait(Math.min(left, 200));
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                }
                if (pattern.matcher(output.get(i)).find()) {
                    mark = i + 1;
                    return output.get(i);
                }
            }
        }
    }

    /** Sends the lines and waits until the last of them has been handled. */
    public List<String> run(String... lines) throws IOException {
        int from;
        synchronized (output) {
            from = output.size();
        }
        send(lines);
        send("list");
        await("^> list$");
        synchronized (output) {
            mark = from;
            return new ArrayList<>(output.subList(from, output.size()));
        }
    }

    /** Stops the server and waits for it to exit. */
    public void stop() throws IOException, InterruptedException {
        send("stop");
        await("\\[server\\] Stopped");
        process.waitFor(20, TimeUnit.SECONDS);
    }

    @Override
    public void close() throws Exception {
        if (process != null && process.isAlive()) {
            process.destroyForcibly();
        }
    }
}
