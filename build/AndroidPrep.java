// Build helper, run by Maven (exec-maven-plugin, phase generate-sources) as a JDK single-file program:
//   java build/AndroidPrep.java key=value ...
// It turns the AARs that maven-dependency-plugin copied into target/aar-files/ into what javac, kotlinc
// and Robolectric need, with Debian's aapt (v1, Android 10) and framework-res.apk instead of an Android SDK:
//   1. unzip each AAR to target/aar/<name>/ and rewrite its res/ so that aapt v1 can link it (fixRes);
//   2. unpack its classes.jar and libs/*.jar into target/classes (test-scope AARs: target/test-classes);
//   3. run aapt once: target/resources.ap_ (for Robolectric), the app's R.java and a full R.txt;
//   4. write each library's own R class (the symbols of its R.txt, with the final ids of the app's R.txt);
//   5. write target/test-classes/com/android/tools/test_config.properties, which Robolectric reads.
// Options: target, mainAars, testAars, manifest, res, assets, gen, aapt, framework, androidAll, verbose.
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * All state is static and shared by the steps of main: opt is filled first from the arguments,
 * fwAttrs next by readFrameworkAttrs, and both must be ready before unpack because fixRes consults
 * fwAttrs and androidAttr consults both.
 */
public class AndroidPrep {
    /** Newest API level whose resources Debian's framework-res.apk (Android 10) can link. */
    static final int MAX_RES_API = 29;

    static final Map<String, String> opt = new HashMap<>();
    static final Map<String, Integer> fwAttrs = new HashMap<>(); // public android:attr/* of framework-res.apk
    /**
     * A TreeMap so the summary lists the fix kinds in name order, each with the number of matches
     * rewritten.
     */
    static final Map<String, Integer> fixes = new TreeMap<>();   // what fixRes changed, for the summary
    /**
     * Created lazily by androidAttr on the first framework attr that fwAttrs lacks, then reused
     * for the rest of the run.
     */
    static URLClassLoader androidAll;

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            // Splits at the first '=', so "res=src/main/res" gives key "res", value
            // "src/main/res", and "a=b=c" gives key "a", value "b=c"; an argument without '='
            // makes indexOf return -1 and substring throws.
            int i = a.indexOf('=');
            opt.put(a.substring(0, i), a.substring(i + 1));
        }
        long t0 = System.currentTimeMillis();
        // target, manifest, gen, mainAars, testAars, res and framework have no default here, so
        // each must be passed; only aapt, assets and verbose may be left out.
        Path target = Paths.get(opt.get("target")).toAbsolutePath();
        Path work = target.resolve("aar");
        Path manifest = Paths.get(opt.get("manifest")).toAbsolutePath();
        Path genDir = Paths.get(opt.get("gen")).toAbsolutePath();
        Path apk = target.resolve("resources.ap_");
        Path symbols = target.resolve("aapt-symbols");

        // Must run before unpack: fixRes decides which android: attributes survive by looking them
        // up in fwAttrs, which would still be empty otherwise.
        readFrameworkAttrs();
        List<Path> aars = new ArrayList<>();
        // Main AARs come before test AARs, and this list order is both the overlay order given to
        // aapt and the order in which library R classes are built.
        aars.addAll(unpack(Paths.get(opt.get("mainAars")), work, target.resolve("classes")));
        aars.addAll(unpack(Paths.get(opt.get("testAars")), work, target.resolve("test-classes")));

        // aapt: the app's res first (it wins), then each library's res as auto-added overlays;
        // assets likewise (aapt v1 takes several -A).
        List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors", "-M", manifest.toString(), "-I", opt.get("framework")));
        addDirs(cmd, "-S", Paths.get(opt.get("res")).toAbsolutePath(), aars, "res");
        // Without an assets option, first is null and addDirs skips it, so only the libraries'
        // assets are passed.
        addDirs(cmd, "-A", opt.containsKey("assets") ? Paths.get(opt.get("assets")).toAbsolutePath() : null, aars, "assets");
        // The whole gen directory is wiped each run, so R classes of AARs that were removed do not
        // linger; anything else placed there is lost too.
        deleteTree(genDir);
        Files.createDirectories(genDir);
        Files.createDirectories(symbols);
        // The text symbols go to the symbols directory as R.txt, which writeLibraryRs reads below
        // as the app's final ids.
        cmd.addAll(List.of("-J", genDir.toString(), "--output-text-symbols", symbols.toString(), "-F", apk.toString()));
        if (Boolean.parseBoolean(opt.getOrDefault("verbose", "false"))) {
            System.out.println("[AndroidPrep] " + String.join(" ", cmd));
        }
        // Throws after aapt exits non-zero, having printed the command and aapt's output to
        // stderr.
        run(cmd);

        // The package serves twice: writeLibraryRs skips libraries that share it, and Robolectric
        // is told it as the custom package.
        String appPackage = manifestPackage(manifest);
        String libs = writeLibraryRs(aars, symbols.resolve("R.txt"), genDir, appPackage);

        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + appPackage + "\n");
        System.out.println("[AndroidPrep] " + aars.size() + " AARs, " + libs
                + (fixes.isEmpty() ? "" : "; res fixed for aapt v1: " + fixes)
                + "; " + (System.currentTimeMillis() - t0) + " ms");
    }

    /**
     * Adds a flag and path pair for each existing, non-empty directory, first the given one, then
     * each AAR's sub directory in list order; e.g. src/main/res plus two AARs of which only x has
     * res gives "-S src/main/res -S target/aar/x/res".
     */
    static void addDirs(List<String> cmd, String flag, Path first, List<Path> aars, String sub) throws IOException {
        List<Path> dirs = new ArrayList<>();
        dirs.add(first);
        aars.forEach(a -> dirs.add(a.resolve(sub)));
        for (Path d : dirs) {
            if (d != null && Files.isDirectory(d) && !isEmptyDir(d)) {
                cmd.add(flag);
                cmd.add(d.toString());
            }
        }
    }

    // ---------------------------------------------------------------- unpacking and fixing AARs

    static List<Path> unpack(Path aarFiles, Path work, Path classesOut) throws IOException {
        // Returns the unpacked directory of every AAR in file-name order, including those left as
        // they were; a missing aarFiles directory yields an empty list.
        List<Path> out = new ArrayList<>();
        if (!Files.isDirectory(aarFiles)) {
            return out;
        }
        List<Path> files;
        try (Stream<Path> s = Files.list(aarFiles)) {
            files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : files) {
            // "core-1.9.0.aar" unpacks to work/core-1.9.0.
            Path dir = work.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
            Path stamp = dir.resolve(".unpacked");
            // An AAR is redone only when its stamp is missing or older than the AAR; since the
            // stamp is written last, an interrupted unpack leaves no stamp and is redone next
            // time.
            if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                deleteTree(dir);
                unzip(aar, dir);
                fixRes(dir.resolve("res"));
                Files.writeString(stamp, "");
            }
            // classes.jar and the jars under libs are extracted on every run, even for a fresh
            // stamp, but unzip skips files already present with the same size.
            List<Path> jars = new ArrayList<>(List.of(dir.resolve("classes.jar")));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
            }
            for (Path jar : jars) {
                // An AAR without classes.jar contributes only resources.
                if (Files.exists(jar)) {
                    unzip(jar, classesOut);
                }
            }
            out.add(dir);
        }
        return out;
    }

    /**
     * Finds a -vN qualifier ending at '-' or the name's end: "values-v31" gives 31 and is dropped,
     * "drawable-night-v29" gives 29 and stays.
     */
    static final Pattern QUALIFIER_API = Pattern.compile("-v(\\d+)(?:-|$)");
    /**
     * Captures the name and body of a macro; the leading whitespace is part of the match so
     * removing the definition also removes its indentation.
     */
    static final Pattern MACRO = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * Matches only an empty id tag, self-closed or with nothing but whitespace inside; an id tag
     * with content is left alone.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(?:/>|>\\s*</id>)");
    /**
     * Matches values such as "30%", "-12.5%" or "50%p", with optional surrounding whitespace.
     */
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
    /**
     * Only self-closing attr tags whose name starts with "android:" match, so attrs with children,
     * such as enum or flag lists, are untouched.
     */
    static final Pattern STYLEABLE_ANDROID_ATTR = Pattern.compile("<attr\\b[^>]*?name=\"android:([^\"]+)\"[^>]*?/>");
    static final Pattern STYLE_ANDROID_ITEM =
            Pattern.compile("\\s*<item\\s+name=\"android:([^\"]+)\"[^>]*?(?:/>|>.*?</item>)", Pattern.DOTALL);
    /**
     * Includes the leading whitespace, so dropping an attribute leaves no double space behind.
     */
    static final Pattern XML_ANDROID_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)\\s*=\\s*\"[^\"]*\"");

    /** Rewrites an AAR's res/ (made for aapt2) so that aapt v1 can link it against API 29's framework-res.apk. */
    static void fixRes(Path res) throws IOException {
        // An AAR without res needs no fixing.
        if (!Files.isDirectory(res)) {
            return;
        }
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) {
            dirs = s.filter(Files::isDirectory).collect(Collectors.toList());
        }
        // 1. configurations above API 29 (values-v31, color-v31, ...) name framework resources that
        //    framework-res.apk lacks: drop them (Robolectric then uses the lower configuration).
        for (Path d : dirs) {
            Matcher m = QUALIFIER_API.matcher(d.getFileName().toString());
            if (m.find() && Integer.parseInt(m.group(1)) > MAX_RES_API) {
                deleteTree(d);
                // The one-argument count discards the result; only the tally matters here.
                count("dropped -v30+ dirs");
            }
        }
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            // Walked after the high-API directories are deleted, so their files are never scanned.
            xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // 2. aapt2 <macro>s: collect them, then inline every @macro/ reference (a macro may name another).
        Map<String, String> macros = new HashMap<>();
        // All macros of all values files are collected before any file is rewritten, so a
        // reference resolves even when its macro is defined in a file read later; when two files
        // define the same name, the one read last wins.
        for (Path f : xmls) {
            if (isValues(f)) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) {
                    macros.put(m.group(1), m.group(2).trim());
                }
            }
        }
        for (Path f : xmls) {
            String s = Files.readString(f);
            String o = s;
            if (isValues(f)) {
                // Removes each definition; count returns "" as the replacement, so the tally grows
                // once per macro removed.
                s = replace(MACRO, s, m -> count("macros", ""));
                // 3. <id name="x"/> is aapt2's: aapt v1 wants <item type="id" name="x"/>.
                s = replace(ID_TAG, s, m -> count("<id> tags", "<item type=\"id\" name=\"" + m.group(1) + "\"/>"));
                // 4. <dimen>30%</dimen> is aapt2's: aapt v1 wants an item of format fraction.
                s = replace(FRACTION_DIMEN, s, m -> count("% dimens", "<item name=\"" + m.group(1)
                        + "\" type=\"dimen\" format=\"fraction\">" + m.group(2) + "</item>"));
                // 5. framework attrs in <declare-styleable>: no format= (aapt v1 takes it for a redefinition);
                //    those that API 29 lacks (android:lStar) go, and writeLibraryRs puts them back into the R arrays.
                s = replace(STYLEABLE_ANDROID_ATTR, s, m -> fwAttrs.containsKey(m.group(1))
                        ? "<attr name=\"android:" + m.group(1) + "\"/>" : count("styleable android: attrs > API 29", ""));
                // 6. style items for framework attrs that API 29 lacks: drop them.
                s = replace(STYLE_ANDROID_ITEM, s, m -> fwAttrs.containsKey(m.group(1))
                        ? m.group() : count("style items android: > API 29", ""));
            } else {
                // 7. layouts, menus, drawables...: framework attributes that API 29 lacks go,
                s = replace(XML_ANDROID_ATTR, s, m -> fwAttrs.containsKey(m.group(1))
                        ? m.group() : count("xml android: attrs > API 29", ""));
                //    and forward references to ids need @+id with aapt v1.
                s = s.replace("\"@id/", "\"@+id/");
            }
            // Up to five rounds resolve macros that name macros: with a = "@macro/b" and b =
            // "@string/x", round one turns "@macro/a" into "@macro/b" and round two into
            // "@string/x"; an unknown name throws with the file's path.
            for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
                s = replace(MACRO_REF, s, m -> {
                    String v = macros.get(m.group(1));
                    if (v == null) {
                        throw new IllegalStateException("unknown macro " + m.group() + " in " + f);
                    }
                    return v;
                });
            }
            // Only changed files are written back, so untouched files keep their content and
            // timestamps.
            if (!s.equals(o)) {
                Files.writeString(f, s);
            }
        }
    }

    static boolean isValues(Path f) {
        // Tests the parent directory's name, so "values-night-v23/colors.xml" counts as a values
        // file.
        return f.getParent().getFileName().toString().startsWith("values");
    }

    /**
     * Tallies one fix under its kind and hands back result unchanged, so a replace callback can
     * count and return its replacement in one expression; two id tags leave "<id> tags" at 2.
     */
    static String count(String what, String result) {
        fixes.merge(what, 1, Integer::sum);
        return result;
    }

    static void count(String what) {
        count(what, null);
    }

    // ---------------------------------------------------------------- R classes for the libraries

    /** One line of an R.txt: "int type name value" or "int[] styleable name { a, b }". */
    record Sym(String type, String name, String value, boolean array) {
    }

    /**
     * Splits into at most four tokens so a styleable array's "{ a, b }" stays one value; "int attr
     * colorAccent 0x7f030001" gives type attr, name colorAccent, that value and array false, and
     * lines with fewer than three tokens, such as blank ones, are skipped.
     */
    static List<Sym> readRTxt(Path f) throws IOException {
        List<Sym> out = new ArrayList<>();
        for (String line : Files.readAllLines(f)) {
            String[] p = line.trim().split("\\s+", 4);
            if (p.length >= 3) {
                out.add(new Sym(p[1], p[2], p.length > 3 ? p[3] : "", p[0].equals("int[]")));
            }
        }
        return out;
    }

    /**
     * Like an Android Gradle build with non-transitive R classes: each library gets an R class in its own
     * package with the symbols of its R.txt, valued from the app's final R.txt. Styleable arrays are rebuilt
     * from their members, so framework attrs unknown to API 29 (android:lStar) get their id from android-all.
     */
    static String writeLibraryRs(List<Path> aars, Path appRTxt, Path genDir, String appPackage) throws IOException {
        // Only int symbols are kept; the app's own styleable arrays are never used, because
        // library arrays are rebuilt from their members below.
        Map<String, Map<String, String>> app = new HashMap<>(); // type -> name -> value (ints only)
        for (Sym s : readRTxt(appRTxt)) {
            if (!s.array) {
                app.computeIfAbsent(s.type, k -> new HashMap<>()).put(s.name, s.value);
            }
        }
        // package -> type -> name -> Java declaration; libraries sharing a package share one R
        Map<String, Map<String, TreeMap<String, String>>> byPackage = new TreeMap<>();
        List<String> missing = new ArrayList<>();
        for (Path aar : aars) {
            Path rTxt = aar.resolve("R.txt");
            // A library without R.txt, or with an empty one, gets no R class.
            if (!Files.exists(rTxt) || Files.size(rTxt) == 0) {
                continue;
            }
            String pkg = manifestPackage(aar.resolve("AndroidManifest.xml"));
            // aapt has already written the R class for the app's own package into gen, so a
            // library sharing that package adds nothing.
            if (pkg.equals(appPackage)) {
                continue;
            }
            // Libraries that share a package write into the same maps, so a name they both declare
            // keeps the declaration put last.
            Map<String, TreeMap<String, String>> types = byPackage.computeIfAbsent(pkg, k -> new TreeMap<>());
            List<Sym> syms = readRTxt(rTxt);
            for (int i = 0; i < syms.size(); i++) {
                Sym s = syms.get(i);
                TreeMap<String, String> decls = types.computeIfAbsent(s.type, k -> new TreeMap<>());
                if (!s.array) {
                    // Values come from the app's final R.txt; a symbol it lacks is listed and set
                    // to 0 so the generated class still compiles.
                    String v = app.getOrDefault(s.type, Map.of()).get(s.name);
                    if (v == null) {
                        missing.add(pkg + ".R." + s.type + "." + s.name);
                        v = "0";
                    }
                    decls.put(s.name, "public static final int " + s.name + " = " + v + ";");
                    continue;
                }
                // a styleable; its members follow it as "int styleable <name>_<attr> <index>"
                List<String> members = new ArrayList<>();
                // Consumes the styleable's member lines: for a styleable Foo followed by
                // "Foo_android_lStar 0" and "Foo_bar 1", members become android_lStar and bar; the
                // loop stops at the first array, non-styleable or differently prefixed line.
                while (i + 1 < syms.size() && !syms.get(i + 1).array && syms.get(i + 1).type.equals("styleable")
                        && syms.get(i + 1).name.startsWith(s.name + "_")) {
                    members.add(syms.get(++i).name.substring(s.name.length() + 1));
                }
                List<long[]> ids = new ArrayList<>(); // {attr id, member index}, sorted by id as aapt does
                for (int m = 0; m < members.size(); m++) {
                    String a = members.get(m);
                    // substring(8) drops the eight characters of "android_", so "android_lStar" is
                    // looked up as "lStar"; other members are looked up among the app's attr ids.
                    Integer id = a.startsWith("android_") ? androidAttr(a.substring(8))
                            : parseId(app.getOrDefault("attr", Map.of()).get(a));
                    if (id == null) {
                        missing.add(pkg + ".R.attr." + a);
                        id = 0;
                    }
                    // The id is widened without sign so ids are compared as unsigned numbers; the
                    // member's original position travels with it to recover its name after
                    // sorting.
                    ids.add(new long[] {id & 0xffffffffL, m});
                }
                // After sorting, a member's index in the array becomes its constant: with bar at
                // 0x7f030005 and android_lStar at 0x01010001, the array is {0x01010001,
                // 0x7f030005}, Foo_android_lStar is 0 and Foo_bar is 1; an unresolved member, at
                // 0, sorts first.
                ids.sort(Comparator.comparingLong(x -> x[0]));
                StringBuilder arr = new StringBuilder("public static final int[] " + s.name + " = {");
                for (int k = 0; k < ids.size(); k++) {
                    arr.append(k == 0 ? " " : ", ").append(String.format("0x%08x", ids.get(k)[0]));
                    String member = s.name + "_" + members.get((int) ids.get(k)[1]);
                    decls.put(member, "public static final int " + member + " = " + k + ";");
                }
                // Each TreeMap orders declarations by name, so the generated R lists the array and
                // its index constants alphabetically.
                decls.put(s.name, arr.append(" };").toString());
            }
        }
        for (var e : byPackage.entrySet()) {
            StringBuilder sb = new StringBuilder("/* Generated by build/AndroidPrep.java. */\npackage ")
                    .append(e.getKey()).append(";\n\npublic final class R {\n    private R() {\n    }\n");
            for (var t : e.getValue().entrySet()) {
                sb.append("\n    public static final class ").append(t.getKey()).append(" {\n");
                sb.append("        private ").append(t.getKey()).append("() {\n        }\n\n");
                for (String d : t.getValue().values()) {
                    sb.append("        ").append(d).append('\n');
                }
                sb.append("    }\n");
            }
            // One R.java per package, in the directory its dots map to, with one nested class per
            // resource type.
            Path out = genDir.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.append("}\n").toString());
        }
        // Rewritten every run, so it is empty when every symbol resolved.
        Path list = appRTxt.resolveSibling("missing-symbols.txt");
        Files.write(list, missing);
        return byPackage.size() + " library R classes (" + missing.size() + " symbols without a linked resource,"
                + " set to 0: stale entries of old R.txt files or only in configurations above API " + MAX_RES_API
                + "; see " + list + ")";
    }

    static Integer parseId(String v) {
        // Strips the "0x" and parses as a long before narrowing, so an id above 0x7fffffff becomes
        // a negative int; "0x7f030001" gives 2130903041 and null passes through as null.
        return v == null ? null : (int) Long.parseLong(v.substring(2), 16);
    }

    static Integer androidAttr(String name) {
        // Framework attrs of API 29 come straight from fwAttrs; only others reach the android-all
        // jar.
        Integer id = fwAttrs.get(name);
        if (id != null) {
            return id;
        }
        try { // a newer framework attr (lStar is API 31): its id from android.R$attr in the android-all jar
            if (androidAll == null) {
                // The null parent leaves only the bootstrap classes visible besides the jar, so
                // android.R comes from the jar and not from the build's class path.
                androidAll = new URLClassLoader(new URL[] {Paths.get(opt.get("androidAll")).toUri().toURL()}, null);
            }
            // Loads the class without initialising it and reads the static field by name; a
            // missing jar, class or field yields null, which the caller lists as missing.
            Field f = Class.forName("android.R$attr", false, androidAll).getField(name);
            return f.getInt(null);
        } catch (ReflectiveOperationException | IOException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- helpers

    static void readFrameworkAttrs() throws IOException, InterruptedException {
        // Error output is merged into the stream read below, so one reader drains everything and
        // aapt cannot stall on a full pipe.
        Process p = new ProcessBuilder(opt.getOrDefault("aapt", "aapt"), "dump", "resources", opt.get("framework"))
                .redirectErrorStream(true).start();
        // Only spec lines of android:attr with exactly this flags value are taken, each mapping
        // the attr's name to its parsed id.
        Pattern spec = Pattern.compile("spec resource 0x([0-9a-f]{8}) android:attr/([^:]+): flags=0x40000000");
        try (var r = p.inputReader()) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find()) {
                    fwAttrs.put(m.group(2), (int) Long.parseLong(m.group(1), 16));
                }
            }
        }
        // Fails when aapt exits non-zero or no attr was found, since every later step depends on
        // fwAttrs.
        if (p.waitFor() != 0 || fwAttrs.isEmpty()) {
            throw new IllegalStateException("aapt dump resources " + opt.get("framework") + " failed");
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        // A plain text search, not an XML parse: the first package="..." anywhere in the file
        // wins.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) {
            throw new IllegalStateException("no package in " + manifest);
        }
        return m.group(1);
    }

    static void run(List<String> cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // All output is read before waiting, so the child never blocks on a full pipe; it is shown
        // only on failure.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(String.join(" ", cmd) + "\n" + out);
            throw new IllegalStateException("aapt failed");
        }
    }

    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Normalising and then requiring the result to stay under dest rejects entries
                // that would escape it, such as "../x".
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) {
                    throw new IOException("bad zip entry " + e.getName());
                }
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else if (!Files.exists(out) || Files.size(out) != e.getSize()) {
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static String replace(Pattern p, String s, Function<Matcher, String> f) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // quoteReplacement makes '$' and '\' in the callback's result literal, and the
            // callback runs exactly once per match, so its counting side effects match the number
            // of rewrites.
            m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
        }
        return m.appendTail(sb).toString();
    }

    static boolean isEmptyDir(Path d) throws IOException {
        try (Stream<Path> s = Files.list(d)) {
            return s.findAny().isEmpty();
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (Files.exists(p)) {
            try (Stream<Path> s = Files.walk(p)) {
                // Reverse path order deletes children before their parents; a missing path is
                // ignored.
                for (Path x : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) {
                    Files.delete(x);
                }
            }
        }
    }
}
