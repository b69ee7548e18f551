// Build tool, not app code: a small jetifier (what Android's jetifier does for an AAR/jar at build time).
// Rewrites the android.support.* class references in a library's bytecode (a jar, or an AAR's classes.jar) to
// their androidx homes and writes the rewritten classes into a class folder.
//   java -cp asm.jar:asm-commons.jar scripts/Jetify.java <out-dir> <in.jar|in.aar>...
// Used by pom.xml for every served library whose classes name the support library: Glide 3.8.0, whose
// Glide.with()/RequestManagerRetriever take support-library Fragment/FragmentActivity/FragmentManager; LeakCanary
// 1.6.3, whose heap analysis starts its service through ContextCompat; EventBus 3.2.0's error dialogs.
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

public class Jetify {
    /** support-library package -> androidx package (internal names), for the classes that have an androidx home. */
    static final Map<String, String> PACKAGES = new LinkedHashMap<>();
    static {
        // Order matters: map takes the first matching prefix in insertion order, so these specific
        // class prefixes must stay above the general android/support/v4/app/ entry.
        // android/support/v4/app/FragmentActivity matches this key and becomes
        // androidx/fragment/app/Fragment plus Activity, that is
        // androidx/fragment/app/FragmentActivity.
        PACKAGES.put("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");   // Fragment, FragmentActivity, FragmentManager, FragmentTransaction...
        // Without its own entry DialogFragment would fall through to androidx/core/app/, since the
        // Fragment prefix above does not match it.
        PACKAGES.put("android/support/v4/app/DialogFragment", "androidx/fragment/app/DialogFragment");
        PACKAGES.put("android/support/v4/app/ListFragment", "androidx/fragment/app/ListFragment");
        // Catches what the entries above miss, e.g. android/support/v4/app/NotificationCompat
        // becomes androidx/core/app/NotificationCompat.
        PACKAGES.put("android/support/v4/app/", "androidx/core/app/");
        PACKAGES.put("android/support/v4/content/", "androidx/core/content/");
        PACKAGES.put("android/support/v4/view/", "androidx/core/view/");
        PACKAGES.put("android/support/v4/util/", "androidx/core/util/");
        PACKAGES.put("android/support/annotation/", "androidx/annotation/");
        // A class-name prefix, so nested classes follow too: RecyclerView$Adapter becomes
        // androidx/recyclerview/widget/RecyclerView$Adapter.
        PACKAGES.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
        PACKAGES.put("android/support/v7/app/", "androidx/appcompat/app/");
    }

    /**
     * Every rename done across all inputs, sorted and without duplicates, printed once at the end
     * of main.
     */
    static final TreeSet<String> rewritten = new TreeSet<>();

    /**
     * Called by ASM for each internal name in a class. A support-library name with no matching
     * prefix fails the whole run instead of being written out unchanged; any other name passes
     * through as it is.
     */
    static String map(String internalName) {
        for (Map.Entry<String, String> e : PACKAGES.entrySet()) {
            if (internalName.startsWith(e.getKey())) {
                String to = e.getValue() + internalName.substring(e.getKey().length());
                rewritten.add(internalName + " -> " + to);
                return to;
            }
        }
        if (internalName.startsWith("android/support/")) {
            throw new IllegalStateException("no androidx home known for " + internalName);
        }
        return internalName;
    }

    public static void main(String[] args) throws IOException {
        Path out = Paths.get(args[0]);
        for (int i = 1; i < args.length; i++) {
            try (ZipFile lib = new ZipFile(args[i])) {
                // An AAR's classes live in its classes.jar entry; a plain jar, or an AAR without
                // that entry, is read as a jar itself.
                ZipEntry classesJar = args[i].endsWith(".aar") ? lib.getEntry("classes.jar") : null;
                try (ZipInputStream jar = new ZipInputStream(classesJar != null ? lib.getInputStream(classesJar)
                        : Files.newInputStream(Paths.get(args[i])))) {
                    jetify(jar, Paths.get(args[i]).getFileName().toString(), out);
                }
            }
        }
        for (String r : rewritten) System.out.println("jetify:   " + r);
    }

    static void jetify(ZipInputStream jar, String name, Path out) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String internalName) {
                return Jetify.map(internalName);
            }
        };
        int classes = 0;
        for (ZipEntry entry; (entry = jar.getNextEntry()) != null; ) {
            // Directory entries are skipped because createDirectories below makes the parents;
            // META-INF is left out, so the input's manifest and signature files are not copied.
            if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) continue;
            byte[] bytes = readAll(jar);
            if (entry.getName().endsWith(".class")) {
                ClassReader reader = new ClassReader(bytes);
                // Flags 0: renaming types changes no stack size or local count, so the original
                // maxs and frames are written as read, with the names remapped.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                bytes = writer.toByteArray();
                classes++;
            }
            // Non-class entries such as resources are copied unchanged. Entries land at their zip
            // path under out and overwrite a file already there, so a later input wins over an
            // earlier one with the same entry.
            Path target = out.resolve(entry.getName());
            Files.createDirectories(target.getParent());
            Files.write(target, bytes);
        }
        System.out.println("jetify: " + classes + " classes of " + name + " -> " + out);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }
}
