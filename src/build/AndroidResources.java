import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The Android resource step of the Maven build. exec-maven-plugin runs it in generate-sources as a
 * single-file Java program:
 *
 * <pre>java src/build/AndroidResources.java AAPT2 FRAMEWORK_RES BASEDIR TARGET [R_PACKAGE]</pre>
 *
 * <p>Input: TARGET/aar/main.txt and TARGET/aar/test.txt, the AAR files of the compile+runtime and of
 * the test-only dependencies, as maven-dependency-plugin's build-classpath goal wrote them. Then:
 *
 * <ol>
 *   <li>each AAR is unzipped to TARGET/aar/main/NAME (resp. test/NAME), once; resource folders for
 *       API levels above 29 are dropped from the copy (see {@link #dropNewerApiFolders});
 *   <li>its classes.jar and libs/*.jar are unzipped into TARGET/classes (test AARs: TARGET/test-classes),
 *       so kotlinc, javac and Surefire find them without any class-path trick;
 *   <li>aapt2 compiles each AAR's res once, and src/main/res, then links them against the API 29
 *       framework-res.apk into TARGET/android/resources.ap_ (the AARs as inputs, the app's res as an
 *       overlay over them), with the app's R.java (package R_PACKAGE, default: the manifest's package)
 *       in TARGET/generated-sources/r and the symbols in TARGET/android/R.txt;
 *   <li>each AAR package gets an R.java with just the symbols of that AAR's R.txt, at the app's final
 *       values: what the AAR's own classes read at run time;
 *   <li>TARGET/test-classes/com/android/tools/test_config.properties tells Robolectric where the
 *       manifest and the linked resources are (binary resources mode).
 * </ol>
 */
public class AndroidResources {

  /** The API level of Debian's android-framework-res (framework-res.apk), which aapt2 links against. */
  static final int FRAMEWORK_API = 29;

  static final Pattern PACKAGE = Pattern.compile("<manifest[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);
  static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)$");

  public static void main(String[] args) throws Exception {
    if (args.length < 4) {
      throw new IllegalArgumentException("usage: AndroidResources AAPT2 FRAMEWORK_RES BASEDIR TARGET [R_PACKAGE]");
    }
    String aapt2 = args[0];
    Path frameworkRes = Paths.get(args[1]);
    Path base = Paths.get(args[2]).toAbsolutePath();
    Path target = Paths.get(args[3]).toAbsolutePath();
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    Path appRes = base.resolve("src/main/res");
    Path assets = base.resolve("src/main/assets");
    Path out = target.resolve("android");
    Path rDir = target.resolve("generated-sources/r");
    Files.createDirectories(out);
    if (!Files.isRegularFile(frameworkRes) || !Files.isExecutable(Paths.get(aapt2))) {
      throw new IllegalStateException(aapt2 + " or " + frameworkRes + " missing: apt-get install -y aapt android-framework-res");
    }
    String rPackage = args.length > 4 && !args[4].isBlank() ? args[4].trim() : packageOf(manifest);

    List<Path> mainAars = explode(target.resolve("aar/main.txt"), target.resolve("aar/main"));
    List<Path> testAars = explode(target.resolve("aar/test.txt"), target.resolve("aar/test"));
    extractClasses(mainAars, target.resolve("classes"));
    extractClasses(testAars, target.resolve("test-classes"));

    List<Path> libraryFlats = new ArrayList<>();
    Map<String, Path> libraries = new LinkedHashMap<>(); // package -> R.txt
    for (Path aar : mainAars) {
      if (Files.isDirectory(aar.resolve("res"))) {
        Path flat = aar.resolve("res.flat.zip");
        if (!Files.exists(flat)) run(aapt2, "compile", "--dir", aar.resolve("res").toString(), "-o", flat.toString());
        libraryFlats.add(flat);
      }
      Path rTxt = aar.resolve("R.txt");
      if (Files.isRegularFile(rTxt) && Files.size(rTxt) > 0) {
        String pkg = packageOf(aar.resolve("AndroidManifest.xml"));
        if (!pkg.equals(rPackage)) libraries.putIfAbsent(pkg, rTxt);
      }
    }

    Path apk = out.resolve("resources.ap_");
    Path appRTxt = out.resolve("R.txt");
    Path appFlat = out.resolve("app-res.flat.zip");
    List<String> link = new ArrayList<>(List.of(aapt2, "link", "-o", apk.toString(),
        "-I", frameworkRes.toString(), "--manifest", manifest.toString(),
        "--java", rDir.toString(), "--custom-package", rPackage,
        "--output-text-symbols", appRTxt.toString(), "--auto-add-overlay"));
    if (Files.isDirectory(assets)) { link.add("-A"); link.add(assets.toString()); }
    for (Path f : libraryFlats) link.add(f.toString());
    if (Files.isDirectory(appRes)) { link.add("-R"); link.add(appFlat.toString()); }

    List<Path> inputs = new ArrayList<>(libraryFlats);
    inputs.add(manifest);
    if (Files.isDirectory(appRes)) inputs.add(appRes);
    if (Files.isDirectory(assets)) inputs.add(assets);
    Path stamp = out.resolve("aapt2-link.txt");
    String command = String.join("\n", link);
    boolean upToDate = Files.exists(apk) && Files.exists(appRTxt) && Files.exists(stamp)
        && Files.readString(stamp).equals(command)
        && newest(inputs) <= Files.getLastModifiedTime(apk).toMillis();
    if (upToDate) {
      System.out.println("[android] resources up to date: " + apk);
    } else {
      long t0 = System.currentTimeMillis();
      Files.deleteIfExists(stamp);
      deleteTree(rDir);
      Files.createDirectories(rDir);
      if (Files.isDirectory(appRes)) {
        Files.deleteIfExists(appFlat);
        run(aapt2, "compile", "--dir", appRes.toString(), "-o", appFlat.toString());
      }
      run(link.toArray(new String[0]));
      writeLibraryRs(appRTxt, libraries, rDir);
      Files.writeString(stamp, command);
      System.out.printf("[android] aapt2 linked the app and %d AAR resource sets (R in %s, %d library R classes) in %d ms -> %s%n",
          libraryFlats.size(), rPackage, libraries.size(), System.currentTimeMillis() - t0, apk);
    }

    writeIfChanged(target.resolve("test-classes/com/android/tools/test_config.properties"),
        "android_merged_manifest=" + manifest + "\n"
            + "android_resource_apk=" + apk + "\n"
            + "android_custom_package=" + rPackage + "\n");
  }

  static void run(String... cmd) throws IOException, InterruptedException {
    int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
    if (rc != 0) throw new IllegalStateException("exit " + rc + ": " + String.join(" ", cmd));
  }

  /**
   * Unzips each AAR named in listFile (a class path as build-classpath writes it) into dir/NAME,
   * NAME being the AAR's file name without .aar; folders of AARs no longer listed are removed.
   */
  static List<Path> explode(Path listFile, Path dir) throws IOException {
    List<Path> out = new ArrayList<>();
    Files.createDirectories(dir);
    String list = Files.exists(listFile) ? Files.readString(listFile).trim() : "";
    Set<String> names = new HashSet<>();
    for (String entry : list.isEmpty() ? new String[0] : list.split(java.io.File.pathSeparator)) {
      Path aar = Paths.get(entry.trim());
      if (!aar.toString().endsWith(".aar")) continue;
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      for (int i = 2; !names.add(name); i++) name = name.replaceFirst("(~\\d+)?$", "~" + i);
      Path to = dir.resolve(name);
      Path stamp = to.resolve(".exploded-from");
      String id = aar + " " + Files.size(aar) + " " + Files.getLastModifiedTime(aar).toMillis();
      if (!Files.exists(stamp) || !Files.readString(stamp).equals(id)) {
        deleteTree(to);
        unzip(aar, to);
        if (Files.isDirectory(to.resolve("res"))) dropNewerApiFolders(to.resolve("res"));
        Files.writeString(stamp, id);
      }
      out.add(to);
    }
    try (Stream<Path> s = Files.list(dir)) {
      for (Path p : s.collect(Collectors.toList())) {
        if (!names.contains(p.getFileName().toString())) deleteTree(p);
      }
    }
    return out;
  }

  /**
   * Resource folders for API levels above 29 (material's values-v31 names
   * {@code @android:color/system_neutral1_1000}) refer to framework resources that the API 29
   * framework-res.apk lacks: they are dropped, so the app gets the resources it would get on an
   * API 29 device.
   */
  static void dropNewerApiFolders(Path res) throws IOException {
    try (Stream<Path> s = Files.list(res)) {
      for (Path d : s.collect(Collectors.toList())) {
        Matcher v = API_QUALIFIER.matcher(d.getFileName().toString());
        if (v.find() && Integer.parseInt(v.group(1)) > FRAMEWORK_API) deleteTree(d);
      }
    }
  }

  static String packageOf(Path manifest) throws IOException {
    Matcher m = PACKAGE.matcher(Files.readString(manifest));
    if (!m.find()) throw new IllegalStateException("no package in " + manifest);
    return m.group(1);
  }

  /** classes.jar and libs/*.jar of each AAR into dest, once per AAR (a marker under META-INF remembers it). */
  static void extractClasses(List<Path> aars, Path dest) throws IOException {
    for (Path aar : aars) {
      Path marker = dest.resolve("META-INF/aar-extracted/" + aar.getFileName());
      String id = Files.readString(aar.resolve(".exploded-from"));
      if (Files.exists(marker) && Files.readString(marker).equals(id)) continue;
      List<Path> jars = new ArrayList<>();
      if (Files.isRegularFile(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
      if (Files.isDirectory(aar.resolve("libs"))) {
        try (Stream<Path> s = Files.list(aar.resolve("libs"))) {
          s.filter(x -> x.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
      }
      for (Path jar : jars) unzip(jar, dest);
      Files.createDirectories(marker.getParent());
      Files.writeString(marker, id);
    }
  }

  static void unzip(Path zip, Path dest) throws IOException {
    Files.createDirectories(dest);
    try (InputStream in = Files.newInputStream(zip); ZipInputStream zin = new ZipInputStream(in)) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        String name = e.getName();
        if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.endsWith("module-info.class")) continue;
        Path to = dest.resolve(name).normalize();
        if (!to.startsWith(dest)) continue;
        Files.createDirectories(to.getParent());
        Files.copy(zin, to, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /** One R.java per library package, with that library's symbols (its R.txt) at the app's final values. */
  static void writeLibraryRs(Path appRTxt, Map<String, Path> libraries, Path rDir) throws IOException {
    Map<String, String[]> values = new LinkedHashMap<>(); // "type name" -> {javaType, value}
    for (String line : Files.readAllLines(appRTxt)) {
      String[] f = line.split(" ", 4);
      if (f.length == 4) values.put(f[1] + " " + f[2], new String[] {f[0], f[3].trim()});
    }
    for (Map.Entry<String, Path> lib : libraries.entrySet()) {
      Map<String, StringBuilder> classes = new LinkedHashMap<>();
      for (String line : Files.readAllLines(lib.getValue())) {
        String[] f = line.split(" ", 4);
        if (f.length < 3) continue;
        String[] v = values.get(f[1] + " " + f[2]);
        if (v == null) continue;
        classes.computeIfAbsent(f[1], k -> new StringBuilder())
            .append("    public static final ").append(v[0]).append(' ').append(f[2]).append(" = ").append(v[1]).append(";\n");
      }
      StringBuilder java = new StringBuilder("/* Generated from R.txt files. Do not edit. */\npackage ")
          .append(lib.getKey()).append(";\n\npublic final class R {\n  private R() {}\n");
      for (Map.Entry<String, StringBuilder> c : classes.entrySet()) {
        java.append("  public static final class ").append(c.getKey()).append(" {\n    private ").append(c.getKey())
            .append("() {}\n").append(c.getValue()).append("  }\n");
      }
      Path file = rDir.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(file.getParent());
      Files.writeString(file, java.append("}\n").toString());
    }
  }

  static void writeIfChanged(Path file, String text) throws IOException {
    if (Files.exists(file) && Files.readString(file).equals(text)) return;
    Files.createDirectories(file.getParent());
    Files.writeString(file, text);
  }

  static long newest(List<Path> roots) throws IOException {
    long max = 0;
    for (Path root : roots) {
      if (!Files.exists(root)) continue;
      try (Stream<Path> s = Files.walk(root)) {
        for (Path p : (Iterable<Path>) s::iterator) max = Math.max(max, Files.getLastModifiedTime(p).toMillis());
      }
    }
    return max;
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      for (Path p : s.sorted((a, b) -> b.compareTo(a)).collect(Collectors.toList())) Files.delete(p);
    }
  }
}
