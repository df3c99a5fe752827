// Paso de compilación (exec-maven-plugin, fase generate-sources), lo que hace Gradle en un proyecto Android:
//  1. extrae classes.jar y libs/*.jar de cada AAR en target/classes (los AAR solo de test en target/test-classes)
//     y su carpeta res/ en target/aar-res, reescribiendo lo que aapt v1 no entiende (ver BUILD.md);
//  2. crea un paquete "android" auxiliar con los nombres del SDK 35 que framework-res (API 29) no tiene,
//     fijados a sus ids reales de android-all;
//  3. enlaza src/main/res con los recursos de las librerías: los ids del R.java del repositorio se fijan con
//     un public.xml y la compilación falla si aapt da otro id a uno que existe;
//  4. genera las clases R de las librerías (la R de la app es la del repositorio) y la configuración de Robolectric.
// Uso: java build-tools/RecursosAndroid.java <raíz del proyecto> <jar de android-all>
import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Every step runs from main in a fixed order and passes data through local variables and files
 * under target. The helpers keep no state of their own.
 */
public class RecursosAndroid {
    /**
     * The dotted package is turned into a directory path to find and delete the generated app
     * R.java after the final link. It is also written as the custom package of the test
     * configuration.
     */
    static final String PAQUETE = "es.ixdevan.naturalezamonteclaro";
    /**
     * Fixed absolute path. It is passed with -I to both links and dumped to learn which android:
     * names already exist, so those aapt calls fail if the file is not there.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // The root is made absolute, so the manifest and apk paths written into the properties
        // file at the end are absolute too.
        Path base = Paths.get(args[0]).toAbsolutePath(), target = base.resolve("target");
        Path resLibs = target.resolve("aar-res"), resApp = target.resolve("app-res"), gen = target.resolve("generated-sources/r");
        // Earlier outputs are wiped first because later steps walk these folders and would
        // otherwise pick up resources of AARs no longer present. target/classes and
        // target/test-classes are not cleared.
        for (Path p : List.of(resLibs, resApp, gen, target.resolve("aapt"))) borrar(p);

        // 1. AAR
        List<String> paquetes = new ArrayList<>();
        List<Path> carpetasRes = new ArrayList<>();
        Set<String> principales = new HashSet<>();
        // listar sorts by path, so AARs are handled in a stable order. When two jars hold the same
        // class file, the later AAR overwrites it.
        for (Path aar : listar(target.resolve("aar/main"))) {
            // Remembering the main file names means an AAR listed for both main and test is
            // extracted only once, into target/classes.
            principales.add(aar.getFileName().toString());
            extraerAar(aar, target.resolve("classes"), resLibs, paquetes, carpetasRes);
        }
        // Test-only AARs pass null for the resource folder and both lists, so only their jars are
        // unpacked.
        for (Path aar : listar(target.resolve("aar/test")))
            if (!principales.contains(aar.getFileName().toString()))
                extraerAar(aar, target.resolve("test-classes"), null, null, null);

        // Recursos de la app: copia de src/main/res a la que se añaden public.xml e ids.xml
        Path fuenteRes = base.resolve("src/main/res");
        // A copy is used so zz_public.xml and zz_ids.xml are written under target instead of the
        // source tree.
        if (Files.isDirectory(fuenteRes)) copiar(fuenteRes, resApp);
        // The values folder is created even when src/main/res is missing, because both generated
        // files go there.
        Files.createDirectories(resApp.resolve("values"));
        // The app folder comes first, then the library folders in AAR order. This list gives the
        // order of the -S arguments in both links.
        List<Path> todas = new ArrayList<>(List.of(resApp));
        todas.addAll(carpetasRes);
        // This must run before the auxiliary package and both links, since they read the rewritten
        // library files and zz_ids.xml.
        adaptarParaAaptV1(carpetasRes, todas, resApp);

        // 2. Paquete "android" auxiliar
        Path aapt = target.resolve("aapt");
        Path manifiesto = base.resolve("src/main/AndroidManifest.xml");
        // args[1] is the android-all jar, read only through reflection to look up SDK ids.
        Path auxiliar = paqueteAndroidAuxiliar(todas, manifiesto, Paths.get(args[1]), aapt);

        // 3. Enlace en dos pasos: el primero dice qué recursos existen, el segundo fija los ids del R.java
        Map<String, Integer> comprometidos = leerRJava(base.resolve("src/main/java/es/ixdevan/naturalezamonteclaro/R.java"));
        Path paso1 = aapt.resolve("paso1");
        // The first link has no apk and no public.xml yet, so aapt numbers everything freely. Only
        // the R.txt in paso1 is read afterwards, to learn which type/name pairs exist.
        enlazar(manifiesto, auxiliar, todas, paso1, null, paso1, paquetes);
        Map<String, Integer> existentes = leerRTxt(paso1.resolve("R.txt"));
        // R.java and R.txt flatten dots to underscores, but public.xml needs the declared name, so
        // the key "style Theme_App" maps back to "Theme.App".
        Map<String, String> nombresReales = nombresConPunto(resApp);
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // aapt v1 siempre da el tipo 1 a attr ("First type is not attr!"), así que los ids de anim (0x7f01) y
        // attr (0x7f04) del R.java no pueden mantenerse; ningún código lee R.anim ni R.attr de la app.
        comprometidos.keySet().removeIf(k -> k.startsWith("anim ") || k.startsWith("attr "));
        for (Map.Entry<String, Integer> e : comprometidos.entrySet()) {
            // Names from R.java that aapt did not produce get no public entry. They show up later
            // as absent and only cause a message.
            if (!existentes.containsKey(e.getKey())) continue;
            String[] tn = e.getKey().split(" ");
            // Example: key "id boton_detalles" with value 2131230720 becomes <public type="id"
            // name="boton_detalles" id="0x7f080000"/>. %08x always writes eight hex digits.
            pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", tn[0],
                    nombresReales.getOrDefault(e.getKey(), tn[1]), e.getValue()));
        }
        // Written into the app's values copy, so the second link reads it like any other resource
        // file.
        Files.writeString(resApp.resolve("values/zz_public.xml"), pub.append("</resources>\n"));
        Path simbolos = aapt.resolve("simbolos");
        // In the second link, Java sources go to gen, the resource apk to target/resources.ap_,
        // and R.txt to its own folder so it is not mixed with paso1.
        enlazar(manifiesto, auxiliar, todas, gen, target.resolve("resources.ap_"), simbolos, paquetes);
        // The app's R class comes from the repository copy, so the generated one is removed to
        // avoid two classes with the same name. Library R classes stay.
        Files.deleteIfExists(gen.resolve(PAQUETE.replace('.', '/') + "/R.java"));

        Map<String, Integer> finales = leerRTxt(simbolos.resolve("R.txt"));
        List<String> distintos = new ArrayList<>(), ausentes = new ArrayList<>();
        for (Map.Entry<String, Integer> e : comprometidos.entrySet()) {
            // A pinned name can still be absent here or get another id; only the second case stops
            // the build.
            Integer id = finales.get(e.getKey());
            if (id == null) ausentes.add(e.getKey());
            else if (!id.equals(e.getValue())) distintos.add(e.getKey() + String.format(" 0x%08x != 0x%08x", id, e.getValue()));
        }
        if (!ausentes.isEmpty()) System.out.println("[recursos] " + ausentes.size() + " nombres del R.java sin recurso (no los usa nadie)");
        // Each entry reads "type name 0xgot != 0xwanted": the id aapt assigned first, the R.java
        // value second.
        if (!distintos.isEmpty()) throw new IllegalStateException("aapt dio otro id a recursos del R.java: " + distintos);

        // 4. Configuración de Robolectric
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifiesto + "\nandroid_resource_apk="
                + target.resolve("resources.ap_") + "\nandroid_custom_package=" + PAQUETE + "\n");
    }

    static void extraerAar(Path aar, Path clases, Path resLibs, List<String> paquetes, List<Path> carpetasRes) throws IOException {
        String nombre = aar.getFileName().toString().replaceAll("\\.aar$", "");
        boolean conSimbolos = false;
        String paquete = null;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    // Each nested jar is read as a stream straight from the AAR, without writing
                    // the jar itself to disk.
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            if (c.isDirectory()) continue;
                            Path destino = clases.resolve(c.getName());
                            Files.createDirectories(destino.getParent());
                            // Files.copy reads only to the end of the current jar entry.
                            // REPLACE_EXISTING lets a later jar overwrite a class file already
                            // written.
                            Files.copy(jar, destino, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                } else if (resLibs != null && n.startsWith("res/")) {
                    Path destino = resLibs.resolve(nombre).resolve(n);
                    Files.createDirectories(destino.getParent());
                    Files.copy(zip.getInputStream(e), destino, StandardCopyOption.REPLACE_EXISTING);
                } else if (n.equals("R.txt")) {
                    // An empty R.txt means no symbols, so no R class is requested for that
                    // library's package.
                    conSimbolos = zip.getInputStream(e).readAllBytes().length > 0;
                } else if (n.equals("AndroidManifest.xml")) {
                    // The package is taken by a regex over the manifest text. If nothing matches,
                    // paquete stays null and the library gets no R class.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                    if (m.find()) paquete = m.group(1);
                }
            }
        }
        // Test-only calls stop here, before touching the package list or the resource folders.
        if (resLibs == null) return;
        if (conSimbolos && paquete != null && !paquetes.contains(paquete)) paquetes.add(paquete);
        Path res = resLibs.resolve(nombre).resolve("res");
        if (Files.isDirectory(res)) carpetasRes.add(res);
    }

    /** Reescribe la sintaxis de aapt2 de los recursos de las librerías y declara los ids que se usan antes de crearse. */
    static void adaptarParaAaptV1(List<Path> librerias, List<Path> todas, Path resApp) throws IOException {
        // Macro bodies are collected from every library file first, so a macro defined in one file
        // can be expanded in another.
        Map<String, String> macros = new HashMap<>();
        // DOTALL lets a body span lines, and trailing whitespace is consumed so removed
        // definitions leave no blank lines.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>\\s*", Pattern.DOTALL);
        for (Path f : xmls(librerias)) {
            Matcher m = macro.matcher(leer(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : xmls(librerias)) {
            String t = leer(f), o = t;
            t = macro.matcher(t).replaceAll("");
            // Up to five rounds expand macros whose bodies use other macros. An unknown name is
            // left as written, which keeps "@macro/" in the text and ends the loop after the fifth
            // round.
            for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(t);
                // quoteReplacement keeps any $ or \ in a macro body literal instead of reading it
                // as a group reference.
                t = m.replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
            }
            // Example: <id name="x"/> becomes <item type="id" name="x"/>.
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Example: <dimen name="w">50%</dimen> becomes <item type="dimen" format="fraction"
            // name="w">50%</item>. Dimens without a percent sign are left alone.
            t = t.replaceAll("<dimen name=\"([^\"]+)\">([\\d.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            // For attr tags naming an android: attribute, every format attribute is removed, so
            // <attr name="android:textColor" format="color"/> becomes <attr
            // name="android:textColor"/>.
            t = Pattern.compile("<attr [^>]*name=\"android:[^>]*>").matcher(t)
                    .replaceAll(r -> Matcher.quoteReplacement(r.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
            if (!t.equals(o)) Files.writeString(f, t);
        }
        Set<String> ids = new TreeSet<>();
        // Matches both @id/x and @+id/x. @android:id/x does not match, because android: sits
        // between the @ and id.
        Pattern referencia = Pattern.compile("(?<!android:)@\\+?id/([\\w.]+)");
        // App and library files are both scanned, and every id found is declared in the app
        // values, so a reference placed before its @+id still has an id to resolve to.
        for (Path f : xmls(todas)) {
            Matcher m = referencia.matcher(leer(f));
            while (m.find()) ids.add(m.group(1));
        }
        Files.writeString(resApp.resolve("values/zz_ids.xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n"
                + ids.stream().map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n").collect(Collectors.joining()) + "</resources>\n");
    }

    /** Declara, con sus ids del SDK 35, los nombres android: que se usan y que framework-res (API 29) no tiene. */
    static Path paqueteAndroidAuxiliar(List<Path> todas, Path manifiestoApp, Path androidAll, Path aapt) throws Exception {
        Set<String> usados = new TreeSet<>();
        Matcher m;
        List<Path> ficheros = xmls(todas);
        // xmls returns a mutable list, so the app manifest can be appended and scanned together
        // with the resources.
        ficheros.add(manifiestoApp);
        for (Path f : ficheros) {
            String t = leer(f);
            // Example: @android:color/white adds "color/white".
            m = Pattern.compile("@android:(\\w+)/([\\w.]+)").matcher(t);
            while (m.find()) usados.add(m.group(1) + "/" + m.group(2));
            // Covers ?android:attr/x, ?android:x, attribute names such as android:x="...", and
            // style items name="android:x". All of these are recorded as attr/x.
            m = Pattern.compile("(?:\\?android:(?:attr/)?|\\bandroid:(?=\\w+=)|name=\"android:)(\\w+)").matcher(t);
            while (m.find()) usados.add("attr/" + m.group(1));
        }
        Set<String> framework = new HashSet<>();
        // The framework-res dump is scanned for entries shaped android:type/name: to learn what
        // API 29 already defines.
        m = Pattern.compile("android:(\\w+/[\\w.]+):").matcher(ejecutar(List.of("aapt", "dump", "resources", FRAMEWORK)));
        while (m.find()) framework.add(m.group(1));
        usados.removeAll(framework);

        StringBuilder valores = new StringBuilder(), publicos = new StringBuilder();
        // A null parent loader keeps class lookups inside the android-all jar rather than the
        // tool's own class path.
        try (URLClassLoader sdk = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String u : usados) {
                String tipo = u.substring(0, u.indexOf('/')), nombre = u.substring(u.indexOf('/') + 1);
                int id;
                try {
                    // Dots become underscores as in R field names, so style a.b is read from
                    // android.R$style.a_b. A missing class or field makes the name be skipped.
                    Field campo = Class.forName("android.R$" + tipo, false, sdk).getField(nombre.replace('.', '_'));
                    id = campo.getInt(null);
                } catch (ReflectiveOperationException e) {
                    continue; // no es un nombre del SDK: aapt lo dirá al enlazar si hace falta
                }
                // Each name is declared with a fixed value of its type. Other types use a generic
                // item, empty for id and 0 otherwise.
                valores.append(switch (tipo) {
                    case "attr" -> "  <attr name=\"" + nombre + "\"/>\n";
                    case "color" -> "  <color name=\"" + nombre + "\">#ff808080</color>\n";
                    case "dimen" -> "  <dimen name=\"" + nombre + "\">0dp</dimen>\n";
                    case "style" -> "  <style name=\"" + nombre + "\"/>\n";
                    default -> "  <item type=\"" + tipo + "\" name=\"" + nombre + "\">" + ("id".equals(tipo) ? "" : "0") + "</item>\n";
                });
                // Pins the id read from the SDK; for example, a field value of 16844000 gives
                // id="0x010104e0".
                publicos.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", tipo, nombre, id));
            }
        }
        Path res = aapt.resolve("android-auxiliar/res/values");
        Files.createDirectories(res);
        Files.writeString(res.resolve("values.xml"), "<resources>\n" + valores + "</resources>\n");
        Files.writeString(res.resolve("public.xml"), "<resources>\n" + publicos + "</resources>\n");
        Path manifiesto = aapt.resolve("android-auxiliar/AndroidManifest.xml");
        // The package name "android" lets the links resolve these names as android: references
        // when this apk is passed with -I.
        Files.writeString(manifiesto, "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Path apk = aapt.resolve("android-auxiliar.apk");
        ejecutar(List.of("aapt", "package", "-f", "-x", "-M", manifiesto.toString(), "-S", res.getParent().toString(), "-F", apk.toString()));
        return apk;
    }

    /**
     * Runs one aapt package call. When java and simbolos are the same folder, as in the first
     * link, R.java and R.txt land together.
     */
    static void enlazar(Path manifiesto, Path auxiliar, List<Path> res, Path java, Path apk, Path simbolos, List<String> paquetes) throws Exception {
        Files.createDirectories(java);
        Files.createDirectories(simbolos);
        // -m makes package folders under -J, and --auto-add-overlay lets later -S folders add
        // resources the earlier ones lack. The auxiliary apk and framework-res are both included
        // so android: names from either resolve.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifiesto.toString(),
                "-I", auxiliar.toString(), "-I", FRAMEWORK));
        for (Path r : res) { cmd.add("-S"); cmd.add(r.toString()); }
        cmd.addAll(List.of("-J", java.toString(), "--output-text-symbols", simbolos.toString()));
        // Library packages are joined with colons, so one run writes an R class for each of them
        // besides the manifest package.
        if (!paquetes.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", paquetes)); }
        if (apk != null) { cmd.add("-F"); cmd.add(apk.toString()); }
        ejecutar(cmd);
    }

    /**
     * A "static final class" line sets the current type, and each later "static int name = value;"
     * line is stored under "type name". For example, after class id, "static int titulo_top3 =
     * 2131230720;" gives "id titulo_top3" → 2131230720. Values must be decimal and on one line,
     * and other lines are ignored. LinkedHashMap keeps file order for public.xml.
     */
    static Map<String, Integer> leerRJava(Path r) throws IOException {
        Map<String, Integer> ids = new LinkedHashMap<>();
        String tipo = null;
        for (String linea : Files.readAllLines(r)) {
            Matcher c = Pattern.compile("static final class (\\w+)").matcher(linea);
            Matcher v = Pattern.compile("static int (\\w+) = (-?\\d+);").matcher(linea);
            if (c.find()) tipo = c.group(1);
            else if (v.find()) ids.put(tipo + " " + v.group(1), Integer.parseInt(v.group(2)));
        }
        return ids;
    }

    /**
     * "int id titulo_top3 0x7f080000" gives "id titulo_top3" → 2131230720 through Integer.decode,
     * which accepts the 0x prefix. int[] lines fail the first test, and int styleable lines are
     * attribute indexes, not ids, so they are skipped.
     */
    static Map<String, Integer> leerRTxt(Path r) throws IOException {
        Map<String, Integer> ids = new HashMap<>();
        for (String linea : Files.readAllLines(r)) {
            String[] p = linea.split(" ");
            if (p[0].equals("int") && !p[1].equals("styleable")) ids.put(p[1] + " " + p[2], Integer.decode(p[3]));
        }
        return ids;
    }

    /** Nombres con punto (estilos) tal como están en los valores de la app, por su forma con guiones bajos. */
    static Map<String, String> nombresConPunto(Path resApp) throws IOException {
        Map<String, String> nombres = new HashMap<>();
        for (Path f : xmls(List.of(resApp))) {
            Matcher m = Pattern.compile("<(\\w+)[^>]*name=\"([\\w]+\\.[\\w.]+)\"").matcher(leer(f));
            while (m.find()) nombres.put(("item".equals(m.group(1)) ? "style" : m.group(1)) + " " + m.group(2).replace('.', '_'), m.group(2));
        }
        return nombres;
    }

    /**
     * Error output is merged and read fully before waitFor, so the failure message carries aapt's
     * own text. It names the first two words of the command, e.g. "aapt package".
     */
    static String ejecutar(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String salida = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IllegalStateException(String.join(" ", cmd.subList(0, 2)) + " falló:\n" + salida);
        return salida;
    }

    static List<Path> xmls(List<Path> carpetas) throws IOException {
        List<Path> r = new ArrayList<>();
        for (Path c : carpetas)
            try (Stream<Path> s = Files.walk(c)) { s.filter(p -> p.toString().endsWith(".xml")).forEach(r::add); }
        return r;
    }

    static List<Path> listar(Path carpeta) throws IOException {
        // A missing folder gives an empty list, so a build with no AARs of one kind still runs.
        if (!Files.isDirectory(carpeta)) return List.of();
        try (Stream<Path> s = Files.list(carpeta)) { return s.sorted().collect(Collectors.toList()); }
    }

    static String leer(Path f) throws IOException { return Files.readString(f, StandardCharsets.UTF_8); }

    /**
     * The walk visits each directory before its contents, so folders exist before their files are
     * copied.
     */
    static void copiar(Path origen, Path destino) throws IOException {
        try (Stream<Path> s = Files.walk(origen)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path d = destino.resolve(origen.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(d);
                else Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void borrar(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Reverse order deletes children before their parents. File.delete signals failure only
        // through its return value, which is not checked.
        try (Stream<Path> s = Files.walk(p)) { s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete()); }
    }
}
