// Build tool, not app code: the Places SDK served here (com.google.android.libraries.places:places 6.0.2; only
// 6.0.2 and 6.1.0 are served) no longer has Place.getLatLng() / Place.Field.LAT_LNG, which the SDK renamed to
// getLocation() / Field.LOCATION. This puts the old names back into the library's exploded classes as aliases
// of the new ones (a bytecode patch like the jetifier's, applied after the AAR classes are unpacked):
//   Place.getLatLng()  -> return getLocation();
//   Place.Field.LAT_LNG = Place.Field.LOCATION (a static alias, not a new enum constant)
//   java -cp asm.jar:asm-commons.jar scripts/PlacesCompat.java <classes-dir>
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public class PlacesCompat {
    /**
     * Internal names; FIELD is the nested enum Place.Field, whose binary name joins the two with
     * $.
     */
    static final String PLACE = "com/google/android/libraries/places/api/model/Place";
    static final String FIELD = PLACE + "$Field";
    static final String LATLNG = "Lcom/google/android/gms/maps/model/LatLng;";

    public static void main(String[] args) throws IOException {
        Path dir = Paths.get(args[0]);
        // getLatLng gets the same descriptor as getLocation and just forwards this to it, so
        // callers built against the old name get the new method's result.
        patch(dir.resolve(PLACE + ".class"), "getLatLng", (cv) -> {
            MethodVisitor mv = cv.visitMethod(Opcodes.ACC_PUBLIC, "getLatLng", "()" + LATLNG, null, null);
            mv.visitAnnotation("Landroidx/annotation/RecentlyNullable;", false).visitEnd();   // as getLocation()
            mv.visitCode();
            mv.visitVarInsn(Opcodes.ALOAD, 0);
            mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, PLACE, "getLocation", "()" + LATLNG, false);
            mv.visitInsn(Opcodes.ARETURN);
            // One stack slot for the returned value and one local for this; COMPUTE_MAXS in patch
            // recomputes them anyway.
            mv.visitMaxs(1, 1);
            mv.visitEnd();
        });
        // Declares the field only; its value comes from the static-initialiser rewrite in patch,
        // which this member name switches on.
        patch(dir.resolve(FIELD + ".class"), "LAT_LNG", (cv) ->
            cv.visitField(Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC | Opcodes.ACC_FINAL, "LAT_LNG", "L" + FIELD + ";", null, null).visitEnd());
    }

    /**
     * Lets each call of patch supply the member it writes into the class visitor at the end of the
     * class.
     */
    interface Adder { void add(ClassVisitor cv); }

    /** Adds a member to a class file (once: a file that already has it is left as it is). */
    static void patch(Path file, String member, Adder adder) throws IOException {
        byte[] bytes = Files.readAllBytes(file);
        // ISO_8859_1 maps each byte to one char, so an ASCII member name in the constant pool
        // shows up as a substring; finding it makes a second run leave the file untouched.
        if (new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1).contains(member)) {
            System.out.println("places-compat: " + file.getFileName() + " has " + member);
            return;
        }
        // COMPUTE_MAXS because the added GETSTATIC needs a stack slot the original static
        // initialiser may not have reserved.
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                MethodVisitor mv = super.visitMethod(access, name, descriptor, signature, exceptions);
                // Every method but Field's static initialiser is copied unchanged.
                if (!name.equals("<clinit>") || !member.equals("LAT_LNG")) return mv;
                return new MethodVisitor(Opcodes.ASM9, mv) {
                    @Override
                    public void visitInsn(int opcode) {
                        if (opcode == Opcodes.RETURN) {   // LAT_LNG = LOCATION at the end of the static initialiser
                            // Each RETURN of the initialiser gets the assignment after the enum
                            // constants, LOCATION included, have been built, so LAT_LNG holds the
                            // same object as LOCATION.
                            super.visitFieldInsn(Opcodes.GETSTATIC, FIELD, "LOCATION", "L" + FIELD + ";");
                            super.visitFieldInsn(Opcodes.PUTSTATIC, FIELD, "LAT_LNG", "L" + FIELD + ";");
                        }
                        super.visitInsn(opcode);
                    }
                };
            }

            @Override
            public void visitEnd() {
                // cv is the ClassWriter this visitor wraps, so the added member goes straight into
                // the output after all existing members.
                adder.add(cv);
                super.visitEnd();
            }
        }, 0);
        Files.write(file, writer.toByteArray());
        System.out.println("places-compat: " + file.getFileName() + " + " + member);
    }
}
