#!/bin/bash
# Resource step of the build (run by Maven in generate-sources, after the AARs are copied into
# target/aar and target/aar-test): unpacks them, puts each AAR's classes on the class path, makes the libraries' res/ readable for
# Debian's aapt, links them with src/main/res into R classes (app.R and each library's R) and a
# resource package, and tells Robolectric where these are.
set -euo pipefail
framework_res="$1"
target=target
classes="$target/classes"
test_classes="$target/aar-test-classes"
linked_res="$target/aar-res"
mkdir -p "$classes" "$test_classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
for file in "$target"/aar/*.aar "$target"/aar-test/*.aar; do
  [ -f "$file" ] || continue
  dir="${file%.aar}"
  [ -f "$dir/AndroidManifest.xml" ] || unzip -qo "$file" -d "$dir"
done
rm -rf "$linked_res"
mkdir -p "$linked_res"
res_args=()
packages=()
for aar in "$target"/aar/*/; do
  name=$(basename "$aar")
  out="$classes"
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$out" -x 'META-INF/*' 2>/dev/null || true
  for jar in "$aar"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null || true
  done
  if [ -d "$aar/res" ] && [ -s "$aar/R.txt" ]; then
    cp -r "$aar/res" "$linked_res/$name"
    values="$linked_res/$name/values/values.xml"
    if [ -f "$values" ]; then
      sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
             -e 's|<attr format="[^"]*" name="android:\([^"]*\)"|<attr name="android:\1"|g' "$values"
    fi
    find "$linked_res/$name" -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
    res_args+=(-S "$linked_res/$name")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
# SmartRefreshLayout's kernel is built against the old support library: point it at AndroidX.
python3 tools/jetify.py "$classes/com/scwang"
# The AARs that only the tests use (androidx.test:monitor) carry no resources.
for aar in "$target"/aar-test/*/; do
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$test_classes" -x 'META-INF/*' 2>/dev/null || true
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --custom-package app \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework_res" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" $([ -d src/main/assets ] && echo -A src/main/assets)
assets=""
[ -d src/main/assets ] && assets="android_merged_assets=$PWD/src/main/assets"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=app
$assets
EOF
