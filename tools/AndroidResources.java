/*
 * Turns a list of AAR files into what the compile and the Robolectric tests need: their classes go
 * to target/classes, their assets and resources feed one aapt run, and R classes and a test config
 * come out. main runs the steps in a fixed order: readFrameworkAttrs must fill frameworkAttrs
 * before rewriteResources runs, since the style-item filter drops each android: attribute missing
 * from that set. Resources are rewritten in place under target/aars, so every run deletes and
 * unzips each AAR afresh. Once aapt has written target/R.txt, writeLibraryR gives each library
 * package an R class holding the app's ids, matched by type and name.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step (run by the pom in generate-sources): unpacks the AARs, puts their classes in
 * target/classes, rewrites their resources into a form Debian's aapt (v1) reads, runs aapt over the
 * app's and the AARs' resources, writes one R class per library from the app's ids, and writes
 * Robolectric's test_config.properties.
 *
 * Usage: java tools/AndroidResources.java BASEDIR AARS_CLASSPATH_FILE FRAMEWORK_RES_APK
 */
public class AndroidResources {
    static final String APP_PACKAGE = "com.galrilix.smart.gpslocation.share.compass";
    /** Packages that share the app's R, as the first commit imports it. */
    static final String[] EXTRA_PACKAGES = {"com.zendavia.jedy_core_sdk"};

    /**
     * Set once at the start of main and read by unzipClasses, so that helper needs main to have
     * run first.
     */
    static Path base, target;
    /**
     * Bare attribute names, without the "android:" prefix, as rewriteResources compares them.
     */
    static Set<String> frameworkAttrs = new HashSet<>();

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        // The file holds AAR paths joined by the platform path separator; blank pieces, such as
        // one left by a trailing separator, are skipped.
        String cp = Files.readString(Paths.get(args[1])).trim();
        String frameworkRes = args[2];
        List<Path> aars = new ArrayList<>();
        for (String s : cp.split(File.pathSeparator)) if (!s.isBlank()) aars.add(Paths.get(s));
        readFrameworkAttrs(frameworkRes);

        // The pom copies the sources it compiles here afresh.
        deleteTree(target.resolve("staged-sources"));
        Path aarRoot = target.resolve("aars");
        Path classes = target.resolve("classes");
        Files.createDirectories(classes);
        Path assets = target.resolve("merged-assets");
        deleteTree(assets);
        Files.createDirectories(assets);
        // The app's assets are copied first and each AAR's after, with REPLACE_EXISTING, so a
        // later AAR's asset replaces any earlier file at the same relative path.
        copyTree(base.resolve("src/main/assets"), assets);

        List<Path> resDirs = new ArrayList<>();
        Map<Path, String> libPackages = new LinkedHashMap<>();
        for (Path aar : aars) {
            // For example, lib-1.0.aar unpacks to target/aars/lib-1.0.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = aarRoot.resolve(name);
            deleteTree(dir);
            unzip(aar, dir);
            Path jar = dir.resolve("classes.jar");
            // classes.jar and every jar under libs/ unpack into the same target/classes, a later
            // jar overwriting entries of the same name.
            if (Files.exists(jar)) unzipClasses(jar, classes);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    for (Path l : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzipClasses(l, classes);
                }
            }
            copyTree(dir.resolve("assets"), assets);
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // Takes the first package attribute; a library whose manifest has none gets no R
                // class.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) libPackages.put(dir, m.group(1));
            }
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                // Edits the unzipped files in place, which is why the directory is deleted and
                // unzipped again above.
                rewriteResources(res);
                resDirs.add(res);
            }
        }
        Path compat = target.resolve("aapt-compat-res");
        deleteTree(compat);
        Files.createDirectories(compat.resolve("values"));
        // Defines android_lStar, the name rewriteResources gives the lStar attribute inside
        // styleables, so aapt finds a definition with a format.
        Files.writeString(compat.resolve("values/attrs.xml"),
                "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n    <attr name=\"android_lStar\" format=\"float\"/>\n</resources>\n");

        Path rOut = target.resolve("generated-sources/r");
        deleteTree(rOut);
        Files.createDirectories(rOut);
        // -m with -J writes R.java under package directories; --output-text-symbols puts the R.txt
        // read below into target; -F writes the resources.ap_ the test config names;
        // --extra-packages makes aapt write the same R for those packages.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-J", rOut.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", target.toString(), "-A", assets.toString(),
                "--extra-packages", String.join(":", EXTRA_PACKAGES)));
        // aapt takes the first match among -S directories, left to right, so the app's res wins
        // over any AAR's, and earlier AARs over later ones.
        cmd.add("-S");
        cmd.add(base.resolve("src/main/res").toString());
        for (Path r : resDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        cmd.add("-S");
        cmd.add(compat.toString());
        // Records the command as one line for inspection; arguments are joined by single spaces
        // without quoting.
        Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO sends aapt's output to the build log; a nonzero exit stops the build before
        // any library R is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Map<String, String> appSymbols = readSymbols(target.resolve("R.txt"));
        // Holds packages that already have an R, since aapt wrote the app's and the extra ones;
        // add returns false for these and for repeats, so only the first library with a given
        // package gets a class.
        Set<String> written = new HashSet<>(List.of(APP_PACKAGE));
        written.addAll(List.of(EXTRA_PACKAGES));
        for (Map.Entry<Path, String> e : libPackages.entrySet()) {
            Path rtxt = e.getKey().resolve("R.txt");
            if (!Files.exists(rtxt) || !written.add(e.getValue())) continue;
            writeLibraryR(e.getValue(), rtxt, appSymbols, rOut);
        }

        // Robolectric reads this file from the test classpath at
        // com/android/tools/test_config.properties.
        Path cfg = target.resolve("generated-test-resources/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /**
     * Keeps the first android:attr/ name on each dump line. The exit code is waited for but not
     * checked, so if the dump prints nothing the set stays empty and every android: style item is
     * later removed.
     */
    static void readFrameworkAttrs(String apk) throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", apk).redirectErrorStream(true).start();
        Pattern attr = Pattern.compile("android:attr/([A-Za-z0-9_]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                Matcher m = attr.matcher(line);
                if (m.find()) frameworkAttrs.add(m.group(1));
            }
        }
        p.waitFor();
    }

    /** The rewrites that aapt v1 needs on resources written for aapt2. */
    static void rewriteResources(Path res) throws IOException {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) {
            dirs = s.filter(Files::isDirectory).collect(Collectors.toList());
        }
        // Matches names such as values-v31 or layout-v30-land; directories qualified for API 30 or
        // higher are deleted, while values-v29 stays.
        Pattern newApi = Pattern.compile(".*-v(\\d+)(-.*)?$");
        for (Path d : dirs) {
            Matcher m = newApi.matcher(d.getFileName().toString());
            if (m.matches() && Integer.parseInt(m.group(1)) >= 30) deleteTree(d);
        }
        // Macros are gathered from every file before any is replaced, so a reference can resolve
        // to a macro defined in another file.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : files) {
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        Pattern macroRef = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        Pattern styleItem = Pattern.compile("\\s*<item name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>[^<]*</item>)");
        Pattern styleableAttr = Pattern.compile("<attr format=\"[^\"]*\" name=\"android:");
        for (Path f : files) {
            String text = Files.readString(f);
            String orig = text;
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            text = macro.matcher(text).replaceAll("");
            // Up to five passes, so a macro whose value names another macro resolves up to five
            // levels deep; unknown names stay as written, and the loop then ends after five
            // passes.
            for (int i = 0; i < 5 && text.contains("@macro/"); i++) {
                text = macroRef.matcher(text).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
            }
            if (values) {
                // aapt v1 reads ids only as <item type="id"> elements.
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                text = text.replaceAll("<id name=\"([^\"]+)\">([^<]*)</id>", "<item type=\"id\" name=\"$1\">$2</item>");
                // A dimen whose value ends in %, such as 50%, becomes a fraction item.
                text = text.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                // Drops the format from an android: attribute referenced in a styleable, leaving a
                // plain reference to the framework attribute.
                text = styleableAttr.matcher(text).replaceAll("<attr name=\"android:");
                text = text.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\"/>");
                // Removes a style item, with its leading whitespace, when it sets an android:
                // attribute absent from the framework's list; quoteReplacement keeps any $ or
                // backslash in a kept item literal.
                text = styleItem.matcher(text).replaceAll(r -> frameworkAttrs.contains(r.group(1)) ? Matcher.quoteReplacement(r.group()) : "");
            } else {
                // Outside values, "@id/x" becomes "@+id/x", so aapt creates the id when no values
                // file declares it.
                text = text.replace("\"@id/", "\"@+id/");
            }
            // Only files the rewrites changed are written back.
            if (!text.equals(orig)) Files.writeString(f, text);
        }
    }

    /** type/name -> value line ("int" or "int[]" prefix kept) from an R.txt. */
    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            // Lines look like "int id foo 0x7f0a0001" or "int[] styleable Bar { 0x1, 0x2 }"; the
            // limit of 4 keeps the array's spaces inside the last part, and the map stores, e.g.,
            // id/foo -> "int 0x7f0a0001".
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) map.put(parts[1] + "/" + parts[2], parts[0] + " " + parts[3]);
        }
        return map;
    }

    static void writeLibraryR(String pkg, Path rtxt, Map<String, String> app, Path out) throws IOException {
        Map<String, List<String>> byType = new TreeMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] parts = line.split(" ", 4);
            if (parts.length != 4) continue;
            String kind = parts[0], type = parts[1], name = parts[2];
            String appValue = app.get(type + "/" + name);
            String value;
            if (kind.equals("int[]")) {
                // Both branches take the app's text after the kind, e.g. "0x7f0a0001"; a symbol
                // missing from the app's R.txt gets "{ }" or 0.
                value = appValue != null ? appValue.substring(appValue.indexOf(' ') + 1) : "{ }";
            } else {
                value = appValue != null ? appValue.substring(appValue.indexOf(' ') + 1) : "0";
            }
            // The TreeMap orders the nested classes by type name, while fields keep the library
            // R.txt's order.
            byType.computeIfAbsent(type, k -> new ArrayList<>()).add("        public static " + kind + " " + name + " = " + value + ";");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, List<String>> e : byType.entrySet()) {
            sb.append("    public static final class ").append(e.getKey()).append(" {\n");
            for (String l : e.getValue()) sb.append(l).append('\n');
            sb.append("    }\n");
        }
        sb.append("}\n");
        // For example, package a.b.c goes to a/b/c/R.java under the output directory.
        Path f = out.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.toString());
    }

    static void unzip(Path zip, Path dest) throws IOException {
        unzip(zip, dest, name -> true);
    }

    /** Unzips a library's classes, leaving out each class that a stand-in in stubs/ replaces. */
    static void unzipClasses(Path jar, Path dest) throws IOException {
        unzip(jar, dest, name -> {
            if (!name.endsWith(".class")) return true;
            // Drops ".class" (six characters) and anything from the first $, so a/B$C.class is
            // left out when stubs/a/B.java or stubs/a/B.kt exists, nested classes along with their
            // outer class.
            String outer = "stubs/" + name.substring(0, name.length() - 6).split("\\$")[0];
            return !Files.exists(base.resolve(outer + ".java")) && !Files.exists(base.resolve(outer + ".kt"));
        });
    }

    static void unzip(Path zip, Path dest, java.util.function.Predicate<String> wanted) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                // An entry whose normalized path leaves dest, such as "../x", is skipped.
                Path f = dest.resolve(e.getName()).normalize();
                if (!f.startsWith(dest) || !wanted.test(e.getName())) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(f);
                } else {
                    Files.createDirectories(f.getParent());
                    // Copies only the current entry's bytes, since ZipInputStream stops at the
                    // entry's end.
                    Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.collect(Collectors.toList())) {
                // Files.walk lists each directory before its contents, so target directories exist
                // before their files are copied.
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(t);
                else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts each path's children before it, so every directory is already
            // empty when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
