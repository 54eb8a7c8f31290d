#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied
# to target/aar, puts their classes where javac and the tests find them, and runs aapt to make R
# (for the app and every AAR package) and target/resources.ap_ (resources and assets) for Robolectric.
# Usage: android-resources.sh <framework-res.apk>
set -euo pipefail
cd "$(dirname "$0")"
framework_res=$1
aar_dir=target/aar
mkdir -p target/classes target/test-classes target/generated-sources/r
res_args=()
packages=()
for aar in "$aar_dir"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "../$(basename "$aar")")
  # androidx.test (monitor, espresso-idling-resource) is Robolectric's, of test scope; the rest is the app's.
  case $(basename "$aar") in monitor-*|espresso-*) out=target/test-classes ;; *) out=target/classes ;; esac
  [ -f "$dir/classes.jar" ] && (cd "$out" && jar xf "$OLDPWD/$dir/classes.jar")
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -J target/generated-sources/r \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" \
  -A src/main/assets \
  -I "$framework_res" \
  -F target/resources.ap_
