#!/bin/sh -e
# Android AARs for plain Maven. Run `sh aar.sh` before mvn: for the dependency graph of ./pom.xml it edits
# the cached Gradle-made POMs (drops <type>aar</type>, softens [x] ranges), pins every artifact to its highest
# requested or constrained version, as Gradle would (BOM pins:<artifactId>:0, imported by the pom), and
# unpacks each AAR: classes.jar becomes the sibling .jar, res/ R.txt AndroidManifest.xml the sibling dir.
# The pom runs `sh aar.sh <classpath>`: aapt links app + library res into target/app.ap_ and R classes.
# app.ap_ serves Robolectric, which reads its activities from it: so it takes the test manifest (the
# library's package and SDK levels, plus the activities that only the tests start).
R=${REPO:-$HOME/.m2/repository}
p() { echo $R/$(echo $1 | tr . /)/$2/$3/$2-$3; }
if [ $# = 0 ]; then
  [ -f /usr/share/android-framework-res/framework-res.apk ] && command -v aapt >/dev/null && command -v unzip >/dev/null ||
    { apt-get update -q && apt-get install -yq aapt android-framework-res unzip; }
  M="mvn -q -B -Dmaven.repo.local=$R"; D=org.apache.maven.plugins:maven-dependency-plugin:3.8.1
  A=$(grep -m1 -o '<artifactId>[^<]*' pom.xml | cut -c13-); B=$R/pins/$A/0; mkdir -p $B target; touch $B/p
  for i in 1 2 3 4 5 6 7 8; do
    { echo "<project><modelVersion>4.0.0</modelVersion><groupId>pins</groupId><artifactId>$A</artifactId><version>0</version><packaging>pom</packaging><dependencyManagement><dependencies>"
      awk '{print "<dependency><groupId>"$1"</groupId><artifactId>"$2"</artifactId><version>"$3"</version></dependency>"}' $B/p
      echo '</dependencies></dependencyManagement></project>'; } >$B/$A-0.pom
    $M $D:tree -Dverbose -DoutputFile=target/aar.tree >target/aar.log 2>&1 && ok=1 || ok=
    f=$(grep -rlE --include=*.pom '<type>aar</type>|<version>\[[^],]*\]</version>' $R |
      xargs -r grep -lE '<type>aar</type>|<packaging>aar|published-with-gradle-metadata' || :)
    [ "$f" ] && echo "$f" | xargs sed -i -e '/<type>aar<\/type>/d' -e 's|<version>\[\([^],]*\)\]</version>|<version>\1</version>|' && continue
    [ "$ok" ] || break
    # versions requested (also those overridden), and constrained by the dependencyManagement of their POMs
    sed -n -e 'h;s/^[^a-z]*\([^ :]*\):\([^ :]*\):jar:\([0-9][^ :]*\):.*/\1 \2 \3/p;g' \
      -e 's/^[^a-z]*\([^ :]*\):\([^ :]*\):jar:.*managed from \([^ ;)]*\).*/\1 \2 \3/p' target/aar.tree >target/aar.req
    sort -u target/aar.req | while read g a v; do [ -f $(p $g $a $v).pom ] &&
      sed -n '/<dependencyManagement>/,/<\/dependencyManagement>/p' $(p $g $a $v).pom | tr -d ' \t\r\n' | sed 's|</dependency>|\n|g' |
      sed -n 's|.*<groupId>\(.*\)</groupId><artifactId>\(.*\)</artifactId><version>\([0-9][^<]*\)</version>.*|\1 \2 \3|p' || :; done >target/aar.con
    # pin the highest one that Central serves with a jar or aar (not <packaging>pom)
    awk 'NR==FNR{k[$1" "$2]; next} ($1" "$2) in k' target/aar.req target/aar.con | cat target/aar.req - | sort -u |
      while read g a v; do f=$(p $g $a $v).pom; [ -f $f -o ! -f $f.lastUpdated ] && ! grep -qs '<packaging>pom' $f && echo $g $a $v; done |
      sort -k1,2 -k3V | awk '{m[$1" "$2]=$3} END{for(k in m) print k, m[k]}' | sort >target/aar.pins
    cmp -s target/aar.pins $B/p && break; cp target/aar.pins $B/p; ok=
  done
  [ "$ok" ] || { cat target/aar.log; exit 1; }
  sed -n 's/^[-|+\\ ]*\([a-z][^ :]*\):\([^ :]*\):jar:\([0-9][^ :]*\):.*/\1 \2 \3/p' target/aar.tree | sort -u | while read g a v; do
    [ -f $(p $g $a $v).jar ] || ! grep -qs '<packaging>aar' $(p $g $a $v).pom ||
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done >target/aars
  if [ -s target/aars ]; then
    { echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>0</version><dependencies>'
      cat target/aars; echo '</dependencies></project>'; } >target/aars.xml
    $M -f target/aars.xml $D:resolve >target/aar.log 2>&1 || { cat target/aar.log; exit 1; }
  fi
  for a in $(find $R -name '*.aar'); do d=${a%.aar}; [ -d $d ] && continue; mkdir $d
    (cd $d && unzip -qo $a classes.jar 'res/*' AndroidManifest.xml R.txt 2>/dev/null) || :
    [ -f $d/classes.jar ] && mv $d/classes.jar $d.jar
    # aapt (Android 10) knows neither aapt2's <id> tag nor the API 31 attribute android:lStar
    find $d -name '*.xml' | xargs -r sed -i -e 's|<id name="\([^"]*\)"/>|<item name="\1" type="id"/>|' -e '/android:lStar/d'
  done
else
  S=; P=; mkdir -p target/r
  for j in $(echo "$1" | tr : ' '); do d=${j%.jar}
    [ -d $d/res ] && S="$S -S $d/res"; [ -s $d/R.txt ] && P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  done
  aapt package -f -m --auto-add-overlay -J target/r -M src/test/AndroidManifest.xml -S src/main/res $S \
    ${P:+--extra-packages ${P#:}} -I /usr/share/android-framework-res/framework-res.apk -F target/app.ap_
  javac -nowarn -d target/classes $(find target/r -name R.java)
fi
