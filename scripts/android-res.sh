#!/usr/bin/env bash
# Android resource step of the Maven build (run by maven-antrun-plugin at generate-sources).
#
# In: target/android/aars-main.txt and aars-all.txt (written by dependency:build-classpath),
#     src/main/{AndroidManifest.xml,res,assets}.
# Out:
#   * classes of every main AAR (classes.jar, libs/*.jar) unpacked into target/classes and of
#     every test-only AAR (androidx.test:monitor, ...) into target/test-classes: Maven puts no AAR
#     on a class path, but it always puts these two folders on it;
#   * R.java for the app package and for every library package, in target/generated-sources/aapt;
#   * target/android/resources.ap_ : the compiled resources (+ manifest, assets) for Robolectric;
#   * target/test-classes/com/android/tools/test_config.properties pointing Robolectric at them.
# Needs Debian's aapt (API 29) and framework-res.apk:  apt-get install -y aapt android-framework-res
set -euo pipefail

: "${BASEDIR:?}" "${ANDROID_BUILD_DIR:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}" "${R_SOURCES_DIR:?}"
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PACKAGE=${APP_PACKAGE:-com.example.aifaceswap}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets

if ! command -v "$AAPT" >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-res.sh: needs '$AAPT' and $FRAMEWORK_RES: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

B=$ANDROID_BUILD_DIR

# Sources both compilers read: src/main/java less the files named in excluded-sources.txt
# (those that don't compile yet; '#' starts a comment, as for a reason beside a path).
STAGED=${STAGED_SRC_DIR:?}
rm -rf "$STAGED"
mkdir -p "$STAGED"
cp -r "$BASEDIR/src/main/java/." "$STAGED/"
while read -r f; do
  [ -n "$f" ] && rm -f "$STAGED/$f"
done < <(sed 's/#.*//; s/[[:space:]]*$//' "$BASEDIR/excluded-sources.txt")
rm -rf "$B/aar" "$B/assets" "$B/resources.ap_" "$R_SOURCES_DIR"
mkdir -p "$B/aar" "$B/assets" "$R_SOURCES_DIR" "$CLASSES_DIR" "$TEST_CLASSES_DIR/com/android/tools"

split() { [ -s "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }
mapfile -t MAIN_AARS < <(split "$B/aars-main.txt"; true)
mapfile -t TEST_AARS < <(comm -13 <(split "$B/aars-main.txt" | sort) <(split "$B/aars-all.txt" | sort))

# Unpack an AAR's classes (classes.jar + libs/*.jar) into a class folder.
unpack_classes() { # aar-dir dest
  local jar
  for jar in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # META-INF/*.kotlin_module must come along: kotlinc needs them to see top-level functions
    unzip -qo "$jar" -d "$2"
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}

RES_ARGS=()
[ -d "$APP_RES" ] && RES_ARGS+=(-S "$APP_RES")
PACKAGES=()
AAR_RES=()
[ -d "$APP_ASSETS" ] && cp -r "$APP_ASSETS"/. "$B/assets/"

for aar in "${MAIN_AARS[@]}"; do
  name=$(basename "$aar" .aar)
  d=$B/aar/$name
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  unpack_classes "$d" "$CLASSES_DIR"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    AAR_RES+=("$d/res")
  fi
  [ -d "$d/assets" ] && cp -rn "$d/assets"/. "$B/assets/"
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && PACKAGES+=("$pkg")
  fi
done

for aar in "${TEST_AARS[@]}"; do
  name=$(basename "$aar" .aar)
  d=$B/aar/test-$name
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  unpack_classes "$d" "$TEST_CLASSES_DIR"
done

# aapt 10 knows only the API-29 framework and aapt1 syntax: adapt the AARs' res/ copies
# (android:lStar and other post-29 attrs, <macro>, <id/>, duplicate styleable attrs).
"$AAPT" dump resources "$FRAMEWORK_RES" | sed -n 's/.* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$B/framework-attrs.txt"
python3 "$BASEDIR/scripts/aar-res-compat.py" "$B/framework-attrs.txt" "${AAR_RES[@]}"

EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | sort -u | paste -sd: -)

"$AAPT" package -f -m --auto-add-overlay --no-version-vectors --max-res-version 29 \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" \
  -A "$B/assets" \
  -J "$R_SOURCES_DIR" \
  -F "$B/resources.ap_" \
  ${EXTRA:+--extra-packages "$EXTRA"}

cat > "$TEST_CLASSES_DIR/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$B/resources.ap_
android_custom_package=$APP_PACKAGE
EOF

echo "android-res.sh: ${#MAIN_AARS[@]} AARs (${#TEST_AARS[@]} test-only), R for $APP_PACKAGE + ${#PACKAGES[@]} library packages"
