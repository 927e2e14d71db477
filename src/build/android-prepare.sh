#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the served AARs, puts their classes on the
# class path, runs Debian's aapt to make R and the resource apk, compiles libJniTest with gcc and
# writes Robolectric's test_config.properties.
set -euo pipefail
base=$1; target=$2; framework=$3; javahome=$4
aars=$target/aars; gen=$target/generated-sources/r
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/native" "$gen"
res_args=(); packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}; name=$(basename "$dir")
  mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  out=$target/classes; [ "$name" = test-monitor ] && out=$target/test-monitor-classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  if [ "$name" != test-monitor ] && [ -n "$(find "$dir/res" -type f 2>/dev/null)" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  --auto-add-overlay --extra-packages "$extra" -I "$framework" -J "$gen" -F "$target/resources.ap_"
gcc -shared -fPIC -O2 -I"$javahome/include" -I"$javahome/include/linux" \
  -o "$target/native/libJniTest.so" "$base/src/main/jni/JniTest.c"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.pelrorio.giftbox
PROPS
