import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Android part of a plain-Maven build (run by Java's single-file launcher, so no compile step and no jar):
 *   java [-DmaxResApi=29] [-DextraRPackages=a.b,c.d] [-DserverUrls=u1,u2] build/AarTool.java <basedir> <builddir> <app-package> <framework-res.apk>
 * 1. Each target/aar/*.aar (copied there by maven-dependency-plugin:copy) is unzipped to target/aar/<name>/
 *    and its classes.jar + libs/*.jar are extracted into target/classes (target/aar-test/*.aar into
 *    target/test-classes): Maven resolves the class path before any plugin runs, so jars made during the
 *    build can't be dependencies, but the output directories are always on the class path.
 * 2. Library res/ is patched where AAPT2 accepted what aapt v1 refuses (see sanitizeRes).
 * 3. src/main/AndroidManifest.xml is merged with the libraries' manifests (permissions, <application>
 *    components and their meta-data; ${applicationId} substituted) into target/AndroidManifest.xml: a much
 *    simplified manifest merger (tools:node="remove" on an app element drops the library's; nothing else).
 * 4. aapt (v1, Debian package 'aapt') compiles src/main/res (highest priority) plus every AAR's res/
 *    against the Debian framework-res.apk (API 29) into target/resources.ap_ and writes the app's R.java;
 *    each library package gets a small R whose inner classes extend the app's (see writeLibraryRClasses).
 * 5. Writes target/test-classes/com/android/tools/test_config.properties, which Robolectric reads.
 */
public class AarTool {
  /** -DmaxResApi=29: drop library res dirs qualified -v30 and up (off by default: 0). */
  static final int MAX_RES_API = Integer.getInteger("maxResApi", 0);

  public static void main(String[] args) throws Exception {
    Path base = Paths.get(args[0]).toAbsolutePath(), out = Paths.get(args[1]).toAbsolutePath();
    String appPkg = args[2];
    String framework = args[3];
    Path classes = out.resolve("classes"), testClasses = out.resolve("test-classes");
    List<Path> libs = extractAll(out.resolve("aar"), classes);
    extractAll(out.resolve("aar-test"), testClasses);

    Path manifest = out.resolve("AndroidManifest.xml");
    mergeManifests(base.resolve("src/main/AndroidManifest.xml"), libs, appPkg, manifest);
    Path gen = out.resolve("generated-sources/r");
    deleteTree(gen);
    Files.createDirectories(gen);
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", manifest.toString(), "-I", framework,
        "-J", gen.toString(), "-F", out.resolve("resources.ap_").toString()));
    cmd.add("-S"); cmd.add(base.resolve("src/main/res").toString());
    SortedSet<String> pkgs = new TreeSet<>();
    for (Path lib : libs) {
      Path res = lib.resolve("res");
      boolean hasRes = false;
      if (Files.isDirectory(res)) try (Stream<Path> l = Files.list(res)) { hasRes = l.findAny().isPresent(); }
      if (hasRes) { cmd.add("-S"); cmd.add(res.toString()); }
      Path rtxt = lib.resolve("R.txt");
      if (hasRes || (Files.exists(rtxt) && Files.size(rtxt) > 0)) {
        String p = manifestPackage(lib.resolve("AndroidManifest.xml"));
        if (p == null) System.err.println("WARNING: " + lib.getFileName() + " has resources but no package: no R class");
        else if (!p.equals(appPkg)) pkgs.add(p);
      }
    }
    // aapt v1 fails on '@id/x' when x is only created later by '@+id/x' (AAPT2 collects all ids first):
    // declare every id that any res XML mentions in one generated values file, passed as the last -S.
    Path idsRes = out.resolve("aapt-ids/res");
    writeIds(idsRes, cmd);
    cmd.add("-S"); cmd.add(idsRes.toString());
    if (Files.isDirectory(base.resolve("src/main/assets"))) {
      cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString());
    }
    for (Path lib : libs) {   // aapt v1 takes several -A; the first one wins on a clash
      if (Files.isDirectory(lib.resolve("assets"))) { cmd.add("-A"); cmd.add(lib.resolve("assets").toString()); }
    }
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
    for (String extra : System.getProperty("extraRPackages", "").split(",")) if (!extra.isBlank()) pkgs.add(extra.trim());
    writeLibraryRClasses(gen, appPkg, pkgs);
    writeBuildConfig(gen, appPkg, System.getProperty("serverUrls", ""));
    checkLibrarySymbols(gen, appPkg, libs);

    Path props = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(props.getParent());
    Files.writeString(props, "android_merged_manifest=" + manifest + "\n"
        + "android_resource_apk=" + out.resolve("resources.ap_") + "\n"
        + "android_custom_package=" + appPkg + "\n");
  }

  /** Unzips every *.aar in dir to dir/<name>/ and extracts its jars into classesDir; returns the unzipped dirs. */
  static List<Path> extractAll(Path dir, Path classesDir) throws IOException {
    List<Path> result = new ArrayList<>();
    if (!Files.isDirectory(dir)) return result;
    List<Path> aars;
    try (Stream<Path> s = Files.list(dir)) {
      aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    Files.createDirectories(classesDir);
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path x = dir.resolve(name);
      deleteTree(x);
      unzip(Files.newInputStream(aar), x);
      List<Path> jars = new ArrayList<>();
      if (Files.exists(x.resolve("classes.jar"))) jars.add(x.resolve("classes.jar"));
      if (Files.isDirectory(x.resolve("libs"))) {
        try (Stream<Path> s = Files.list(x.resolve("libs"))) {
          s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
      }
      for (Path jar : jars) unzip(Files.newInputStream(jar), classesDir);
      if (Files.isDirectory(x.resolve("res"))) sanitizeRes(x.resolve("res"));
      result.add(x);
    }
    return result;
  }

  /**
   * aapt --extra-packages would write a full copy of R.java for every library package (tens of MB to
   * compile). Instead the app's R inner classes are made non-final and each library's R.<type> class
   * just extends the app's: the JVM resolves a library's 'getstatic androidx/appcompat/R$attr.x' to the
   * inherited field, and javac/kotlinc accept 'androidx.appcompat.R.attr.x' in sources too.
   */
  static void writeLibraryRClasses(Path gen, String appPkg, Collection<String> pkgs) throws IOException {
    Path appR = gen.resolve(appPkg.replace('.', '/') + "/R.java");
    String r = Files.readString(appR).replace("public static final class ", "public static class ");
    Files.writeString(appR, r);
    List<String> types = new ArrayList<>();
    Matcher m = Pattern.compile("public static class (\\w+) \\{").matcher(r);
    while (m.find()) types.add(m.group(1));
    for (String pkg : pkgs) {
      StringBuilder sb = new StringBuilder("package " + pkg + ";\n\n/** Generated: inherits the app's resource ids. */\npublic final class R {\n  private R() {}\n");
      for (String t : types) sb.append("  public static class ").append(t).append(" extends ").append(appPkg).append(".R.").append(t).append(" {}\n");
      Path f = gen.resolve(pkg.replace('.', '/') + "/R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, sb.append("}\n").toString());
    }
  }

  /** BuildConfig with the server list from the pom's server.urls property (comma-separated) and the routing URLs. */
  static void writeBuildConfig(Path gen, String appPkg, String urls) throws IOException {
    String list = Arrays.stream(urls.split(",")).map(String::trim).filter(u -> !u.isEmpty())
        .map(u -> "\"" + u + "\"").collect(Collectors.joining(", "));
    Path f = gen.resolve(appPkg.replace('.', '/') + "/BuildConfig.java");
    Files.writeString(f, "package " + appPkg + ";\n\n/** Generated by build/AarTool.java from the pom. */\n"
        + "public final class BuildConfig {\n  public static final boolean DEBUG = true;\n"
        + "  public static final String APPLICATION_ID = \"" + appPkg + "\";\n"
        + "  public static final String[] SERVER_URL_ARRAY = {" + list + "};\n"
        + "  public static final String DIRECTIONS_URL = \"" + System.getProperty("directionsUrl", "") + "\";\n"
        + "  public static final String OSM_ROUTE_URL = \"" + System.getProperty("osmRouteUrl", "") + "\";\n}\n");
  }

  static final String ANDROID = "http://schemas.android.com/apk/res/android";
  static final String TOOLS = "http://schemas.android.com/tools";

  static void mergeManifests(Path appManifest, List<Path> libs, String appPkg, Path out) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    Document app = f.newDocumentBuilder().parse(appManifest.toFile());
    Element root = app.getDocumentElement();
    Element application = firstChild(root, "application");
    Set<String> removed = new HashSet<>();
    for (Element e : children(application)) {
      if ("remove".equals(e.getAttributeNS(TOOLS, "node"))) { removed.add(key(e, appPkg)); application.removeChild(e); }
    }
    for (Path lib : libs) {
      Path m = lib.resolve("AndroidManifest.xml");
      if (!Files.exists(m)) continue;
      Document d = f.newDocumentBuilder().parse(m.toFile());
      String libPkg = d.getDocumentElement().getAttribute("package");
      for (Element e : children(d.getDocumentElement())) {
        if (e.getTagName().equals("uses-permission") || e.getTagName().equals("permission")) {
          Element copy = fix((Element) app.importNode(e, true), libPkg, appPkg);
          if (findByKey(root, copy, appPkg) == null && !removed.contains(key(copy, appPkg))) {
            root.insertBefore(copy, application);
          }
        }
      }
      Element libApp = firstChild(d.getDocumentElement(), "application");
      if (libApp == null) continue;
      for (Element e : children(libApp)) {
        Element copy = fix((Element) app.importNode(e, true), libPkg, appPkg);
        String k = key(copy, appPkg);
        if (removed.contains(k)) continue;
        Element existing = findByKey(application, copy, appPkg);
        if (existing == null) { application.appendChild(copy); continue; }
        for (Element c : children(copy)) {   // same component declared twice: merge its meta-data etc.
          if (findByKey(existing, c, appPkg) == null) existing.appendChild(c);
        }
      }
    }
    stripTools(root);
    stripBlankText(root);
    var t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.INDENT, "yes");
    try (OutputStream o = Files.newOutputStream(out)) { t.transform(new DOMSource(app), new StreamResult(o)); }
  }

  /** Qualifies '.Foo' class names with the library package and substitutes ${applicationId}. */
  static Element fix(Element e, String libPkg, String appPkg) {
    NamedNodeMap attrs = e.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr a = (Attr) attrs.item(i);
      String v = a.getValue().replace("${applicationId}", appPkg);
      if (ANDROID.equals(a.getNamespaceURI()) && a.getLocalName().equals("name") && v.startsWith(".")
          && !e.getTagName().equals("meta-data") && !e.getTagName().equals("action")
          && !e.getTagName().equals("category")) v = libPkg + v;
      a.setValue(v);
    }
    for (Element c : children(e)) fix(c, libPkg, appPkg);
    return e;
  }

  static String key(Element e, String appPkg) {
    String n = e.getAttributeNS(ANDROID, "name");
    if (n.startsWith(".")) n = appPkg + n;
    return e.getTagName() + "|" + n + "|" + e.getAttributeNS(ANDROID, "authorities");
  }

  static Element findByKey(Element parent, Element e, String appPkg) {
    String k = key(e, appPkg);
    if (e.getTagName().equals("intent-filter")) return null;
    for (Element c : children(parent)) if (key(c, appPkg).equals(k)) return c;
    return null;
  }

  static void stripTools(Element e) {
    NamedNodeMap attrs = e.getAttributes();
    for (int i = attrs.getLength() - 1; i >= 0; i--) {
      Attr a = (Attr) attrs.item(i);
      if (TOOLS.equals(a.getNamespaceURI()) || (TOOLS.equals(a.getValue()) && "xmlns".equals(a.getPrefix()))) {
        e.removeAttributeNode(a);
      }
    }
    for (Element c : children(e)) stripTools(c);
  }

  static void stripBlankText(Node n) {
    for (Node c = n.getFirstChild(); c != null; ) {
      Node next = c.getNextSibling();
      if (c.getNodeType() == Node.TEXT_NODE && c.getTextContent().isBlank()) n.removeChild(c);
      else stripBlankText(c);
      c = next;
    }
  }

  static Element firstChild(Element parent, String tag) {
    for (Element c : children(parent)) if (c.getTagName().equals(tag)) return c;
    return null;
  }

  static List<Element> children(Element parent) {
    List<Element> r = new ArrayList<>();
    if (parent == null) return r;
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) r.add((Element) n);
    return r;
  }

  /** Warns about symbols a library's R.txt lists that the app's R lacks (they'd be NoSuchFieldError at run time). */
  static void checkLibrarySymbols(Path gen, String appPkg, List<Path> libs) throws IOException {
    Set<String> have = new HashSet<>();
    String type = null;
    Pattern classDecl = Pattern.compile("public static class (\\w+)");
    Pattern fieldDecl = Pattern.compile("public static final int(?:\\[\\])? (\\w+)\\s*=");
    for (String line : Files.readAllLines(gen.resolve(appPkg.replace('.', '/') + "/R.java"))) {
      Matcher c = classDecl.matcher(line);
      if (c.find()) { type = c.group(1); continue; }
      Matcher f = fieldDecl.matcher(line);
      if (f.find() && type != null) have.add(type + "/" + f.group(1));
    }
    for (Path lib : libs) {
      Path rtxt = lib.resolve("R.txt");
      if (!Files.exists(rtxt)) continue;
      List<String> missing = new ArrayList<>();
      for (String line : Files.readAllLines(rtxt)) {
        String[] w = line.trim().split("\\s+");
        if (w.length >= 3 && !have.contains(w[1] + "/" + w[2])) missing.add(w[1] + "/" + w[2]);
      }
      if (!missing.isEmpty()) {
        System.err.println("WARNING: " + lib.getFileName() + ": " + missing.size() + " symbols of its R.txt are not in R: "
            + missing.subList(0, Math.min(8, missing.size())));
      }
    }
  }

  static final Pattern ID_REF = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");

  static void writeIds(Path idsRes, List<String> cmd) throws IOException {
    SortedSet<String> ids = new TreeSet<>();
    for (int i = 0; i < cmd.size() - 1; i++) {
      if (!cmd.get(i).equals("-S")) continue;
      try (Stream<Path> s = Files.walk(Paths.get(cmd.get(i + 1)))) {
        for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
          Matcher m = ID_REF.matcher(Files.readString(f));
          while (m.find()) ids.add(m.group(1));
        }
      }
    }
    Files.createDirectories(idsRes.resolve("values"));
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
    Files.writeString(idsRes.resolve("values/ids.xml"), sb.append("</resources>\n").toString());
  }

  // ---- make AAPT2-era library resources acceptable to aapt v1 (each rule met in a real AAR) ----
  static final Pattern ID_TAG = Pattern.compile("<id(\\s[^>]*?)/>");
  static final Pattern ANDROID_ATTR_WITH_FORMAT =
      Pattern.compile("<attr((?:\\s[^>]*?)?)\\sformat=\"[^\"]*\"([^>]*?/>)");
  static final Pattern STRING_OPEN = Pattern.compile("<string(\\s[^>]*)?>((?:(?!</string>).)*?%(?:(?!</string>).)*?)</string>", Pattern.DOTALL);

  static final Pattern NEWER_THAN_FRAMEWORK = Pattern.compile(".*-v(\\d+)(-.*)?$");

  static void sanitizeRes(Path res) throws IOException {
    // res/*-vNN/ for NN above the framework-res.apk's API level (29) may use attrs/colors aapt can't resolve
    if (MAX_RES_API > 0) {
      try (Stream<Path> s = Files.list(res)) {
        for (Path d : s.collect(Collectors.toList())) {
          Matcher m = NEWER_THAN_FRAMEWORK.matcher(d.getFileName().toString());
          if (m.matches() && Integer.parseInt(m.group(1)) > MAX_RES_API) deleteTree(d);
        }
      }
    }
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) {
      files = s.filter(f -> f.getParent().getFileName().toString().startsWith("values")
          && f.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    for (Path f : files) {
      String in = Files.readString(f), t = in;
      // <id name="x"/> (AAPT2 shorthand) -> <item type="id" name="x"/>
      t = ID_TAG.matcher(t).replaceAll("<item type=\"id\"$1/>");
      // <attr name="android:foo" format="..."/> inside a declare-styleable: aapt v1 reads it as a redefinition
      Matcher m = ANDROID_ATTR_WITH_FORMAT.matcher(t);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String whole = m.group();
        m.appendReplacement(sb, Matcher.quoteReplacement(
            whole.contains("name=\"android:") ? "<attr" + m.group(1) + m.group(2) : whole));
      }
      m.appendTail(sb); t = sb.toString();
      // <dimen name="x">30%</dimen>: AAPT2 stores a fraction, aapt v1 refuses unless declared as one
      t = t.replaceAll("<dimen name=\"([^\"]+)\">\\s*([-0-9.]+%p?)\\s*</dimen>",
          "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
      // strings with several non-positional %s: aapt v1 errors where AAPT2 only warns
      m = STRING_OPEN.matcher(t); sb = new StringBuilder();
      while (m.find()) {
        String attrs = m.group(1) == null ? "" : m.group(1);
        String whole = m.group();
        if (!attrs.contains("formatted=")) whole = "<string" + attrs + " formatted=\"false\">" + m.group(2) + "</string>";
        m.appendReplacement(sb, Matcher.quoteReplacement(whole));
      }
      m.appendTail(sb); t = sb.toString();
      if (!t.equals(in)) Files.writeString(f, t);
    }
  }

  static void unzip(InputStream in, Path dest) throws IOException {
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        if (e.getName().equals("META-INF/MANIFEST.MF")) continue;
        Path t = dest.resolve(e.getName()).normalize();
        if (!t.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
        if (e.isDirectory()) { Files.createDirectories(t); continue; }
        Files.createDirectories(t.getParent());
        Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static String manifestPackage(Path manifest) throws IOException {
    if (!Files.exists(manifest)) return null;
    Matcher m = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
        .matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
    }
  }
}
