#!/usr/bin/env bash
# Android resource step for a Maven (no Gradle/SDK) build. Called by exec-maven-plugin in generate-sources.
# usage: android-res.sh <src/main> <dir with *.aar> <unpack dir> <target/classes> <R.java out dir> <out .ap_> <framework-res.apk>
set -euo pipefail
shopt -s nullglob
MAIN=$1; AARFILES=$2; AARS=$3; CLASSES=$4; GEN=$5; APK=$6; FRAMEWORK=$7
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

extract() {  # extract <zip> <dest dir>   (unzip if installed, else the JDK's jar tool)
  local zip; zip=$(realpath "$1"); mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$zip" -d "$2"
  else (cd "$2" && jar xf "$zip"); fi
}

# 1. unpack each aar once (re-unpack when the .aar is newer than its directory stamp)
mkdir -p "$AARS" "$CLASSES"
for aar in "$AARFILES"/*.aar; do
  name=$(basename "$aar" .aar); dir="$AARS/$name"
  if [ ! -f "$dir/.stamp" ] || [ "$aar" -nt "$dir/.stamp" ]; then
    rm -rf "$dir"; extract "$aar" "$dir"
    # 2. AAR bytecode -> target/classes (javac and surefire both see the output directory)
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then extract "$jar" "$CLASSES"; fi
    done
    rm -f "$CLASSES/META-INF/MANIFEST.MF"
    # 3. make AAR resources digestible for the old aapt (AAPT1):
    #    <id name="x"/>                       -> <item type="id" name="x"/>   ("Found tag id where item is expected")
    #    <attr format="float" name="android:alpha"/> in a styleable -> drop the format ("already been defined")
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
      #    forward references "@id/x" in layouts to ids declared later -> "@+id/x" ("No resource found")
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.stamp"
  fi
done

# 4. aapt: app res first (first -S wins), then every AAR's res; R.java for the app and each AAR package
args=(-S "$MAIN/res"); pkgs=()
for dir in "$AARS"/*/; do
  dir=${dir%/}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
  fi
done
if [ -d "$MAIN/assets" ]; then args+=(-A "$MAIN/assets"); fi

# skip aapt when no input is newer than the last output
inputs=("$MAIN/AndroidManifest.xml" "$MAIN/res" "$AARFILES" "$0")
if [ -d "$MAIN/assets" ]; then inputs+=("$MAIN/assets"); fi
if [ -f "$APK" ] && [ -d "$GEN" ] && [ -z "$(find "${inputs[@]}" -newer "$APK" -print -quit)" ]; then
  echo "aapt: resources up to date"; exit 0
fi
rm -rf "$GEN" "$APK"; mkdir -p "$GEN" "$(dirname "$APK")"
echo "aapt: ${#pkgs[@]} AAR resource dirs, extra packages: $(IFS=:; echo "${pkgs[*]}")"
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$MAIN/AndroidManifest.xml" -I "$FRAMEWORK" "${args[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$GEN" -F "$APK"
