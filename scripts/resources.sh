#!/usr/bin/env bash
# Unpacks the AAR dependencies (their classes into target/classes), runs Debian's aapt over the app's and the
# AARs' resources to make R, and writes Robolectric's test_config.properties. Run by Maven at generate-sources.
set -euo pipefail
target=$(readlink -f "$1")
base=$(readlink -f "$2")
aars="$target/aars"
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools" "$target/unpacked"
res_args=()
packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/unpacked/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'; fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
# AARs that only the tests use (androidx.test:monitor for Robolectric): their classes go to a folder that surefire
# adds to the test class path.
mkdir -p "$target/test-aar-classes"
for aar in "$target/test-aars"/*.aar; do
  [ -f "$aars/$(basename "$aar")" ] && continue
  unzip -q -o -p "$aar" classes.jar > "$target/unpacked/test-$(basename "$aar" .aar).jar"
  unzip -q -o "$target/unpacked/test-$(basename "$aar" .aar).jar" -d "$target/test-aar-classes" -x 'META-INF/*'
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
assets="$target/assets"
mkdir -p "$assets"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$assets
PROPS
