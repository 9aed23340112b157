#!/usr/bin/env bash
# Android part of the Maven build (run by maven-antrun-plugin in generate-sources):
#  1. unpack the AARs that maven-dependency-plugin copied to <build>/aar/{main,test}-files
#  2. put each AAR's classes.jar (and libs/*.jar) into <build>/classes or <build>/test-classes
#  3. compile + link all res/ with Debian's aapt2 against Debian's framework-res.apk (API 29) + a shim
# Produces: <build>/android/resources.apk  (resources.arsc, compiled XML, assets: read by Robolectric)
#           <build>/generated-sources/r/**/R.java (app package + every AAR package; non-final ids)
#           <build>/src-main: src/main/java and stubs/java, less the R$*.java files (their numbers
#           go into a public.xml, step 3d) and the files README lists under "Pending"
# Usage: android-res.sh <project basedir> <build dir> <app package> [more R packages, colon-separated]
set -euo pipefail
BASE=$1; OUT=$2; APP_PKG=$3; MORE_PKGS=${4:-}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}; AAPT2=${AAPT2:-aapt2}
W=$OUT/android; GEN=$OUT/generated-sources/r
for tool in "$AAPT" "$AAPT2"; do
    command -v "$tool" >/dev/null || { echo "android-res: $tool missing: apt-get install aapt android-framework-res" >&2; exit 1; }
done
[ -f "$FW" ] || { echo "android-res: $FW missing: apt-get install android-framework-res" >&2; exit 1; }

unz() { # unz <zip> <dest dir>
    local zip=$1 dest=$2
    mkdir -p "$dest"
    if command -v unzip >/dev/null; then unzip -qo "$zip" -d "$dest"
    else (cd "$dest" && "${JAVA_HOME:+$JAVA_HOME/bin/}jar" xf "$zip"); fi
}

# 0. the sources both compilers read
rm -rf "$OUT/src-main"; mkdir -p "$OUT/src-main"
cp -r "$BASE/src/main/java/." "$OUT/src-main/"
if [ -d "$BASE/stubs/java" ]; then cp -r "$BASE/stubs/java/." "$OUT/src-main/"; fi
find "$OUT/src-main" -name 'R$*.java' -delete
{ sed -n '/^## Pending/,/^## [^P]/s/^- `src\/main\/java\/\([^`]*\)`.*/\1/p' "$BASE/README.md" 2>/dev/null || true; } \
  | while read -r f; do rm -f "$OUT/src-main/$f"; done

# 1 + 2
for scope in main test; do
    files=$OUT/aar/$scope-files; dirs=$OUT/aar/$scope
    classes=$OUT/classes; [ "$scope" = test ] && classes=$OUT/test-classes
    rm -rf "$dirs"; mkdir -p "$dirs" "$classes"
    [ -d "$files" ] || continue
    for aar in "$files"/*.aar; do
        [ -e "$aar" ] || continue
        d=$dirs/$(basename "$aar" .aar)
        unz "$aar" "$d"
        [ -f "$d/classes.jar" ] && unz "$d/classes.jar" "$classes"
        for j in "$d"/libs/*.jar; do [ -e "$j" ] && unz "$j" "$classes"; done
    done
    rm -f "$classes/META-INF/MANIFEST.MF"
done

# 3a. the shim: aapt (v1) can build a package with id 0x01 (-x); Android 10's aapt2 refuses id 0x01.
rm -rf "$W" "$GEN"; mkdir -p "$W/compiled" "$GEN"
"$AAPT" package -f -x -M "$BASE/tools/android-shim/AndroidManifest.xml" -S "$BASE/tools/android-shim/res" \
    -F "$W/android-shim.apk"

# 3b. compile each AAR's res/ (sorted by name; later -R overlays win; the app comes last and wins)
overlays=(); pkgs=()
for d in "$OUT"/aar/main/*/; do
    d=${d%/}; n=$(basename "$d")
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    "$AAPT2" compile --dir "$d/res" -o "$W/compiled/$n.zip"
    overlays+=(-R "$W/compiled/$n.zip"); [ "$pkg" != "$APP_PKG" ] && pkgs+=("$pkg")
done
"$AAPT2" compile --dir "$BASE/src/main/res" -o "$W/compiled/app.zip"

assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")${MORE_PKGS:+:$MORE_PKGS}

# 3c. link ($@: more overlays)
link() {
    rm -f "$W/resources.apk"
    "$AAPT2" link -o "$W/resources.apk" \
        -I "$FW" -I "$W/android-shim.apk" \
        --manifest "$BASE/src/main/AndroidManifest.xml" \
        --java "$GEN" ${extra:+--extra-packages "$extra"} \
        --non-final-ids --auto-add-overlay \
        --output-text-symbols "$W/R.txt" \
        "${assets[@]}" "${overlays[@]}" -R "$W/compiled/app.zip" "$@" 2>&1 \
      | { grep -v 'ResourceType W .*entry' || true; }
    [ -f "$W/resources.apk" ] || { echo "android-res: aapt2 link failed" >&2; exit 1; }
}
link

# 3d. pin the ids that the R$*.java files give, for each resource that the first link defined
mkdir -p "$W/public/values"
"$AAPT" dump resources "$W/resources.apk" \
  | sed -n 's/.*spec resource 0x[0-9a-f]* [^:]*:\([a-z]*\)\/\([^:]*\):.*/\1 \2/p' > "$W/defined.txt"
find "$BASE/src/main/java" -name 'R$*.java' ! -name 'R$styleable.java' | while read -r f; do
    t=${f##*/R\$}; t=${t%.java}
    sed -n "s/.*public static int \([A-Za-z0-9_]*\) = \([0-9]*\);.*/$t \1 \2/p" "$f"
done | sort -u | awk 'NR==FNR { k=$2; gsub(/\./, "_", k); real[$1" "k]=$2; next }
    ($1" "$2) in real { printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", $1, real[$1" "$2], $3 }' \
    "$W/defined.txt" - | { echo '<resources>'; cat; echo '</resources>'; } > "$W/public/values/public.xml"
"$AAPT2" compile --dir "$W/public" -o "$W/compiled/public.zip"
link -R "$W/compiled/public.zip"
echo "android-res: ${#overlays[@]} overlay args, $(ls "$W/compiled" | wc -l) resource sets -> $W/resources.apk"
