#!/bin/bash
# Android step of the plain-Maven build. exec-maven-plugin runs it in generate-sources, after
# maven-dependency-plugin has copied the AARs to BUILDDIR/aar-files/main (compile/runtime scope)
# and BUILDDIR/aar-files/test (test scope only).
#   usage: android-res.sh BASEDIR BUILDDIR
# 1. unzips each AAR to BUILDDIR/aar/{main,test}/NAME;
# 2. unzips each AAR's classes.jar and libs/*.jar into BUILDDIR/classes, which puts them on Maven's compile
#    and test class path (test-only AARs: into BUILDDIR/aar-test-classes, which surefire adds to the test
#    class path; not BUILDDIR/test-classes, where surefire would scan them for tests);
# 3. runs aapt once over the app's res/ and every AAR's res/: R.java for the app package and, through
#    --extra-packages, for each AAR's package (read from its AndroidManifest.xml) into
#    BUILDDIR/generated-sources/aapt, and the resource APK BUILDDIR/resources.ap_ for Robolectric.
set -euo pipefail
base=$1
out=$2
aapt=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
gen=$out/generated-sources/aapt

res_args=()
packages=()
for kind in main test; do
  rm -rf "${out:?}/aar/$kind"
  if [ "$kind" = main ]; then classes=$out/classes; else classes=$out/aar-test-classes; fi
  mkdir -p "$classes"
  for f in "$out/aar-files/$kind"/*.aar; do
    [ -f "$f" ] || continue
    d=$out/aar/$kind/$(basename "$f" .aar)
    mkdir -p "$d"
    unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$classes"; fi
    done
    if [ "$kind" = main ]; then
      if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
      if [ -n "$pkg" ]; then packages+=("$pkg"); fi
    fi
  done
  # the libraries' jar manifests have no business in the class folders
  rm -f "$classes/META-INF/MANIFEST.MF"
done

extra=$(printf '%s\n' "${packages[@]}" | LC_ALL=C sort -u | paste -sd: -)
assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi

rm -rf "$gen"
mkdir -p "$gen"
cmd=("$aapt" package -f -m --auto-add-overlay
  -M "$base/src/main/AndroidManifest.xml"
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}"
  -I "$framework"
  -J "$gen"
  --extra-packages "$extra"
  -F "$out/resources.ap_")
if [ -n "${ANDROID_RES_VERBOSE:-}" ]; then echo "${cmd[*]}"; fi
"${cmd[@]}" || { echo "android-res.sh: aapt failed: ${cmd[*]}" >&2; exit 1; }
