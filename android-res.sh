#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has
# copied every AAR into target/aar/{main,test}/<artifact>-<version>.aar.
#   0. copies src/main/java and every stubs/<sdk>/ (not stubs/server) into target/src-main, less the
#      paths that build-excludes.txt lists (sources that don't compile yet)
#   1. unzips each AAR; puts its classes.jar and libs/*.jar into target/classes (test AARs: target/test-classes)
#   2. copies each AAR's res/ and fixes what Debian's aapt v1 can't read
#   3. runs aapt v1 once: R.java for the app package, the extra app packages and every library
#      package, plus target/android/resources.ap_ (binary resources) for Robolectric
#   4. writes com/android/tools/test_config.properties for Robolectric's binary resource mode
# Needs: aapt, android-framework-res, unzip (Debian packages).
# Usage: android-res.sh <basedir> <builddir> <extra app packages, ':'-separated>
set -euo pipefail

BASE=$1
OUT=$2
EXTRA_APP_PKGS=${3:-}
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets
WORK=$OUT/android
GEN=$OUT/generated-sources/aapt
SRC=$OUT/src-main

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "android-res.sh: unzip not found: apt-get install unzip" >&2; exit 1; }

# 0. the sources to compile
rm -rf "$SRC"
mkdir -p "$SRC"
cp -r "$BASE/src/main/java/." "$SRC/"
for d in "$BASE"/stubs/*/; do
  [ "$(basename "$d")" = server ] || cp -r "$d." "$SRC/"
done
EXCLUDES=${BUILD_EXCLUDES:-$BASE/build-excludes.txt}
if [ -f "$EXCLUDES" ]; then
  # one path or glob a line, relative to src/main/java; '#' starts a comment
  (cd "$SRC" && sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$EXCLUDES" | grep -v '^$' | while read -r p; do
    rm -rf -- $p
  done)
fi

rm -rf "$WORK" "$GEN"
mkdir -p "$WORK/libres" "$WORK/test-config/com/android/tools" "$GEN" "$OUT/classes" "$OUT/test-classes"
[ -d "$APP_ASSETS" ] || { APP_ASSETS=$WORK/assets; mkdir -p "$APP_ASSETS"; }

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

# one line per AAR: "<R.txt line count> <scope> <dir>"
list=$WORK/aars.txt
: > "$list"
for scope in main test; do
  for aar in "$OUT/aar/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    d=$WORK/aar/$(basename "$aar" .aar)
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    n=0; [ -f "$d/R.txt" ] && n=$(wc -l < "$d/R.txt")
    echo "$n $scope $d" >> "$list"
  done
done

# write an ids file for every @+id/x found under $1 into $2 (aapt v1 does not see an @+id that a layout
# defines after another place used it as @id/x, and public.xml may only pin ids defined in values)
declare_ids() {
  local ids
  ids=$(grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$1" | sed 's#@+id/##' | sort -u || true)
  [ -n "$ids" ] || return 0
  mkdir -p "$2/values"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    for i in $ids; do echo "  <item type=\"id\" name=\"$i\"/>"; done
    echo '</resources>'; } > "$2/values/aapt1-ids.xml"
}

# the app's res first, then an overlay with its ids, then the libraries; a library's R.txt also lists its
# dependencies' symbols, so sorting by its size puts a library before the ones it depends on (first wins)
declare_ids "$APP_RES" "$WORK/app-ids"
mkdir -p "$WORK/app-ids"
RES_ARGS=(-S "$APP_RES" -S "$WORK/app-ids")
PKGS=()
[ -n "$EXTRA_APP_PKGS" ] && PKGS+=("$EXTRA_APP_PKGS")
while read -r n scope d; do
  name=$(basename "$d")
  dest=$OUT/classes; [ "$scope" = test ] && dest=$OUT/test-classes
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  pkg=$(pkg_of "$d/AndroidManifest.xml")
  [ "$n" -gt 0 ] && [ -n "$pkg" ] && PKGS+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    r=$WORK/libres/$name
    cp -r "$d/res" "$r"
    # aapt2-only syntax in values: <id name=".."/> ; format= on a reference to an android: attr
    find "$r" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    declare_ids "$r" "$r"
    RES_ARGS+=(-S "$r")
  fi
done < <(sort -k1,1nr -k3 "$list")
rm -f "$OUT/classes/META-INF/MANIFEST.MF" "$OUT/test-classes/META-INF/MANIFEST.MF"

EXTRA=$(printf '%s\n' "${PKGS[@]}" | tr ':' '\n' | grep -v '^$' | sort -u | paste -sd: -)
AAPT_CMD=("$AAPT" package -f -m --auto-add-overlay
  -M "$MANIFEST" "${RES_ARGS[@]}" -A "$APP_ASSETS"
  -I "$FRAMEWORK"
  -J "$GEN" --extra-packages "$EXTRA"
  -F "$WORK/resources.ap_")
printf '%s\n' "${AAPT_CMD[*]}" > "$WORK/aapt-command.txt"
"${AAPT_CMD[@]}"

APP_PKG=$(pkg_of "$MANIFEST")
cat > "$WORK/test-config/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$MANIFEST
android_merged_assets=$APP_ASSETS
android_resource_apk=$WORK/resources.ap_
android_custom_package=$APP_PKG
EOT
echo "android-res.sh: $(( ${#RES_ARGS[@]} / 2 )) res dirs, R for $APP_PKG:$EXTRA"
