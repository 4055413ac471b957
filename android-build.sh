#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources): unpacks the AARs that maven-dependency-plugin copied into
# target/aar, makes R and the resource apk with Debian's aapt, puts the AARs' classes on the class
# paths and writes what Robolectric and the stand-in server (stubs/) read when the tests run.
set -euo pipefail
T=$PWD/target
res=() packages=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  mkdir -p "$out"
  for aar in "$T"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    rm -rf "$d"; unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
    done
    [ $scope = main ] || continue
    [ -d "$d/res" ] && res+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  done
done
mkdir -p "$T/generated-sources/aapt"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/aapt" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.alvefen.keli
PROPS
# The names the app uses for its servers lead to this machine, where the tests start the stand-in.
echo "127.0.0.1 resolver.example downloads.example localhost" > "$T/hosts"
[ -f "$T/standin.p12" ] || keytool -genkeypair -keystore "$T/standin.p12" -storetype PKCS12 \
  -storepass standin -keypass standin -alias standin -keyalg RSA -validity 3650 \
  -dname CN=resolver.example -ext SAN=dns:resolver.example,dns:downloads.example,dns:localhost 2>/dev/null
