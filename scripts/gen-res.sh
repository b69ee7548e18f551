#!/usr/bin/env bash
# Compile Android resources with Debian's aapt (v1) for a Maven build.
#   gen-res.sh <basedir> <build-dir> <app-package> <extra-app-packages, ':'-separated, may be empty> [<application-id>]
# The app package names the R class; the application id (default: the app package) is the package of the
# merged manifest that aapt and Robolectric read: src/main/AndroidManifest.xml with its package and
# ${applicationId} set to it.
# Inputs : <basedir>/src/main/AndroidManifest.xml, <basedir>/src/main/res,
#          <build-dir>/aars/*.aar (copied there by maven-dependency-plugin)
# Outputs: <build-dir>/AndroidManifest.xml                   (the merged manifest)
#          <build-dir>/generated-sources/r/**/R.java          (app + extra + library R classes)
#          <build-dir>/resources.ap_                            (resource apk for Robolectric)
#          <build-dir>/generated-test-resources/com/android/tools/test_config.properties
set -euo pipefail
BASE=$1; OUT=$2; APP_PKG=$3; APP_EXTRA=${4:-}; APP_ID=${5:-$3}
AAPT=${AAPT:-/usr/bin/aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
SRC_MANIFEST=$BASE/src/main/AndroidManifest.xml
MANIFEST=$OUT/AndroidManifest.xml
APP_RES=$BASE/src/main/res
AARS=$OUT/aars
WORK=$OUT/aar-res
GEN=$OUT/generated-sources/r
APK=$OUT/resources.ap_
CFG_DIR=$OUT/generated-test-resources/com/android/tools

for f in "$AAPT" "$FRAMEWORK_RES" "$SRC_MANIFEST"; do
  [ -e "$f" ] || { echo "gen-res: missing $f (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
done
rm -rf "$WORK" "$GEN" "$APK" "$CFG_DIR"
mkdir -p "$WORK" "$GEN" "$CFG_DIR"
sed -e "s#package=\"$APP_PKG\"#package=\"$APP_ID\"#" -e "s#\${applicationId}#$APP_ID#g" "$SRC_MANIFEST" > "$MANIFEST"

# 1. unpack res/ + AndroidManifest.xml of every AAR; collect the R packages their classes read.
#    Priority for overlapping resources: an AAR's R.txt lists its own and all its dependencies'
#    resources, so sorting by R.txt size (largest first) puts dependents before dependencies.
declare -a ORDERED=()
refs_file=$WORK/r-refs.txt; : > "$refs_file"
aar_pkgs_file=$WORK/aar-packages.txt; : > "$aar_pkgs_file"   # for reference only: "<aar> <manifest package>"
for aar in "$AARS"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  d=$WORK/$name
  mkdir -p "$d"
  unzip -q -o "$aar" 'AndroidManifest.xml' 'res/*' 'assets/*' 'R.txt' -d "$d" 2>/dev/null || true
  pkg=$(tr '\n\r' '  ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  echo "$name $pkg" >> "$aar_pkgs_file"
  if unzip -l "$aar" classes.jar >/dev/null 2>&1; then
    unzip -p "$aar" classes.jar > "$d/classes.jar"
    # R$<type> references inside the (decompressed) class files
    unzip -p "$d/classes.jar" 2>/dev/null \
      | grep -aoE '[a-z][A-Za-z0-9_]*(/[A-Za-z][A-Za-z0-9_]*)+/R\$[a-z]+' \
      | sed 's#/R\$[a-z]*$##; s#/#.#g' >> "$refs_file" || true
    rm -f "$d/classes.jar"
  fi
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    # aapt2-only syntax -> aapt v1: <id name=".."/> and <font name=".."> shorthands; fraction in <dimen>; format= on a re-used android: attr
    find "$d/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<font name="\([^"]*\)">\([^<]*\)</font>#<item type="font" name="\1">\2</item>#g' \
      -e 's#<dimen name="\([^"]*\)">\([^<]*%p*\)</dimen>#<item type="dimen" name="\1">\2</item>#g' \
      -e 's#<attr format="[^"]*" name="android:\([^"]*\)"#<attr name="android:\1"#g' \
      -e 's#<attr name="android:\([^"]*\)" format="[^"]*"#<attr name="android:\1"#g' {} +
    n=$( [ -f "$d/R.txt" ] && wc -l < "$d/R.txt" || echo 0 )
    ORDERED+=("$n $d/res")
  fi
done
# 1b. resources newer than the API-29 framework-res that aapt links against:
#     - drop AAR res dirs qualified -v30 and up (they only apply on API >= 30 anyway; under
#       Robolectric sdk=35 the lower-API variants are used instead);
#     - android:X attrs the framework lacks (core 1.7.0: android:lStar): inside <declare-styleable>
#       rename to a plain app attr "android_X", so R.styleable.<S>_android_X still exists for the
#       library code; drop them as XML attributes and as style items.
FW_ATTRS=$WORK/framework-attrs.txt
find "$WORK" -path '*/res/*' -name '*.xml' -exec perl -0pi -e 's/<!--.*?-->//gs' {} +   # comments would give false hits
"$AAPT" dump resources "$FRAMEWORK_RES" \
  | sed -n 's#.*spec resource 0x0101[0-9a-f]* android:attr/\([A-Za-z0-9_]*\):.*#\1#p' | sort -u > "$FW_ATTRS"
find "$WORK" -mindepth 3 -maxdepth 3 -type d -path '*/res/*' -regextype posix-extended \
  -regex '.*-v([3-9][0-9]|[1-9][0-9][0-9])$' -print -exec rm -rf {} + | sed 's#^#gen-res: dropped #'
grep -rhoE 'android:[A-Za-z0-9_]+' "$WORK"/*/res 2>/dev/null | sed 's/^android://' | sort -u \
  | comm -23 - "$FW_ATTRS" > "$WORK/unknown-attrs.txt" || true
while read -r a; do
  [ -n "$a" ] || continue
  files=$(grep -rlE "android:$a([^A-Za-z0-9_]|$)" "$WORK"/*/res 2>/dev/null || true)
  [ -n "$files" ] || continue
  if grep -qE "<attr name=\"android:$a\"|<item name=\"android:$a\"|[[:space:]]android:$a=" $files; then
    echo "gen-res: framework lacks android:$a -> patched in $(echo $files | wc -w) file(s)"
    sed -i -e "s#<attr name=\"android:$a\"[[:space:]]*/>#<attr name=\"android_$a\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>#g" \
           -e "s#<item name=\"android:$a\">[^<]*</item>##g" \
           -e "s#[[:space:]]android:$a=\"[^\"]*\"##g" $files
  fi
done < "$WORK/unknown-attrs.txt"

# 1c. <macro> (aapt2-only, material >= 1.8): inline every @macro/NAME, drop the definitions.
if grep -rqs --include='*.xml' '<macro ' "$WORK"; then
  export MACROS=$WORK/macros.txt
  grep -rhos --include='*.xml' '<macro name="[^"]*">[^<]*</macro>' "$WORK" > "$WORK/macros.txt" || true
  echo "gen-res: inlining $(wc -l < "$WORK/macros.txt") <macro> definitions"
  find "$WORK" -path '*/res/*' -name '*.xml' -exec perl -0pi -e '
    BEGIN { our %m; open my $h, "<", $ENV{MACROS} or die; my $t = do { local $/; <$h> };
            while ($t =~ /<macro name="([^"]*)">\s*([^<]*?)\s*<\/macro>/g) { $m{$1} = $2 } }
    our %m; s/<macro name="[^"]*">[^<]*<\/macro>//g;
    for my $i (1..5) { s/\@macro\/([A-Za-z0-9_.]+)/exists $m{$1} ? $m{$1} : "\@macro\/$1"/ge }' {} +
fi

declare -a RES_ARGS=(-S "$APP_RES")
while read -r _ dir; do RES_ARGS+=(-S "$dir"); done < <(printf '%s\n' "${ORDERED[@]}" | sort -k1,1nr -k2,2)
# aapt v1 rejects "@id/x" used before the "@+id/x" that creates it (aapt2 accepts forward references):
# declare every @+id of every res dir up front, in a lowest-priority generated res dir.
IDS_RES=$WORK/_ids/res
mkdir -p "$IDS_RES/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$APP_RES" "$WORK"/*/res 2>/dev/null | sed 's#@+id/##' | sort -u \
    | sed 's#.*#    <item type="id" name="&"/>#'
  echo '</resources>'; } > "$IDS_RES/values/gen_ids.xml"
RES_ARGS+=(-S "$IDS_RES")

# 2. R packages: app extras + every package whose R the library classes read,
#    minus the app package and packages whose R.java/R.kt is already in the sources.
declare -a EXTRA=()
IFS=':' read -r -a APP_EXTRA_ARR <<< "$APP_EXTRA"
for p in "${APP_EXTRA_ARR[@]}" $(sort -u "$refs_file"); do
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] || continue
  rel=${p//.//}
  if [ -f "$BASE/src/main/java/$rel/R.java" ] || [ -f "$BASE/src/main/kotlin/$rel/R.kt" ] || [ -f "$BASE/src/main/java/$rel/R.kt" ]; then
    echo "gen-res: keeping hand-written $p.R"; continue
  fi
  EXTRA+=("$p")
done
EXTRA_LIST=$(printf '%s\n' "${EXTRA[@]}" | sort -u | paste -sd: -)
echo "gen-res: $(( ${#RES_ARGS[@]} / 2 )) res dirs; R packages: $APP_PKG:$EXTRA_LIST"

# 3. aapt: R.java for all packages + resource apk. First -S wins on conflicts.
#    Assets (app first, then AARs) go into the same apk: Robolectric 4.18.1 reads no android_merged_assets.
declare -a ASSET_ARGS=()
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS+=(-A "$BASE/src/main/assets")
for a in "$WORK"/*/assets; do [ -d "$a" ] && ASSET_ARGS+=(-A "$a"); done
declare -a PKG_ARGS=()
[ -n "$EXTRA_LIST" ] && PKG_ARGS+=(--extra-packages "$EXTRA_LIST")
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J "$GEN" --custom-package "$APP_PKG" "${PKG_ARGS[@]}" \
  -F "$APK"

# 4. Robolectric build-system API (read by org.robolectric.internal.DefaultManifestFactory)
cat > "$CFG_DIR/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
echo "gen-res: $(find "$GEN" -name R.java | wc -l) R.java files, $(stat -c %s "$APK") bytes in $APK"
