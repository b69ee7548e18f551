#!/usr/bin/env bash
# Writes the argument files that name the sources the build compiles:
#   <build-dir>/sources/kotlin.args  every included .kt and .java file (kotlinc sees the Java sources)
#   <build-dir>/sources/java.args    every included .java file (javac)
# plus the R classes that gen-res.sh wrote.
# Included: src/main/java and stubs/, less what build-excludes.txt names (one path a line, relative to the
# project's root; a folder ends with '/'; '#' starts a comment). That list only shrinks.
#   select-sources.sh <basedir> <build-dir>
set -euo pipefail
BASE=$1; OUT=$2/sources
mkdir -p "$OUT"
cd "$BASE"
grep -v '^\s*\(#\|$\)' build-excludes.txt | sed 's/\s*$//' > "$OUT/excludes.txt" || true
dirs=src/main/java; [ -d stubs ] && dirs="$dirs stubs"
find $dirs -type f \( -name '*.kt' -o -name "*.java" \) | sort \
  | awk -v ex="$OUT/excludes.txt" 'BEGIN { while ((getline l < ex) > 0) x[++n] = l }
      { for (i = 1; i <= n; i++) if (index($0, x[i]) == 1) next; print }' \
  | sed "s#^#$BASE/#" > "$OUT/all.txt"
R=$2/generated-sources/r
{ cat "$OUT/all.txt"; echo "$R"; } > "$OUT/kotlin.args"
{ grep '\.java$' "$OUT/all.txt" || true; find "$R" -name R.java | sort; } > "$OUT/java.args"
echo "select-sources: $(grep -c '\.kt$' "$OUT/all.txt" || true) Kotlin and $(grep -c '\.java$' "$OUT/all.txt" || true) Java files in the build"
