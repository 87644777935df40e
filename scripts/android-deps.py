#!/usr/bin/env python3
"""Flatten the Android (AAR) dependency graph for Maven.

Why: Maven cannot use the POMs of many Android libraries as they come:
  * many AAR POMs (material, lottie, glide, koin-android, even some androidx ones)
    list their AAR dependencies without <type>aar</type>, so Maven looks for a .jar
    that does not exist;
  * androidx POMs pin sibling artifacts with hard ranges ([1.7.1,1.7.1]) that Maven
    reports as unresolvable version conflicts as soon as two siblings disagree;
  * some POMs are unreadable for Maven (e.g. dotsindicator 5.x imports a compose BOM
    that is not served).
So this script does what Gradle would do (highest requested version wins) over the
POMs of the ROOTS below, and writes one flat block of <dependency> entries, each with
a '*:*' exclusion, between the markers in pom.xml.  Run it again after changing ROOTS:

    python3 scripts/android-deps.py            # rewrites the block in pom.xml
    python3 scripts/android-deps.py --print    # only prints it

Only the registries' POM files are read (fetched through Maven into ~/.m2).
"""
import os
import re
import subprocess
import sys
import tempfile
import xml.etree.ElementTree as ET

# (groupId, artifactId, version) that the app asks for directly.
ROOTS = [
    ("androidx.appcompat", "appcompat", "1.7.1"),
    ("com.google.android.material", "material", "1.12.0"),
    ("androidx.constraintlayout", "constraintlayout", "2.2.1"),
    ("androidx.recyclerview", "recyclerview", "1.4.0"),
    ("androidx.viewpager2", "viewpager2", "1.1.0"),
    ("androidx.drawerlayout", "drawerlayout", "1.2.0"),
    ("androidx.fragment", "fragment-ktx", "1.8.9"),
    ("androidx.activity", "activity-ktx", "1.10.1"),
    ("androidx.lifecycle", "lifecycle-runtime-ktx", "2.9.4"),
    ("androidx.lifecycle", "lifecycle-viewmodel-ktx", "2.9.4"),
    ("androidx.lifecycle", "lifecycle-livedata-ktx", "2.9.4"),
    ("androidx.lifecycle", "lifecycle-process", "2.9.4"),
    ("androidx.core", "core-ktx", "1.16.0"),
    ("androidx.datastore", "datastore-preferences", "1.1.7"),
    ("com.airbnb.android", "lottie", "6.6.7"),
    ("com.github.bumptech.glide", "glide", "4.16.0"),
    ("com.facebook.shimmer", "shimmer", "0.5.0"),
    ("com.makeramen", "roundedimageview", "2.3.0"),
    ("io.insert-koin", "koin-android", "4.1.1"),
    ("org.jetbrains.kotlinx", "kotlinx-coroutines-android", "1.10.2"),
    ("com.squareup.retrofit2", "retrofit", "3.0.0"),
    ("com.squareup.retrofit2", "converter-gson", "3.0.0"),
    ("com.squareup.okhttp3", "okhttp", "4.12.0"),
    ("com.google.code.gson", "gson", "2.13.1"),
    # 5.1.0 is served as an AAR but Maven cannot read its POM at all (it imports a compose
    # BOM that is not served; even dependency:copy fails): 4.2 is the newest usable one.
    ("com.tbuonomo", "dotsindicator", "4.2"),
    ("com.google.firebase", "firebase-messaging", "24.1.0"),
    ("com.android.billingclient", "billing", "7.1.1"),
    ("com.google.android.play", "app-update", "2.1.0"),
    ("com.google.android.gms", "play-services-ads-identifier", "18.0.1"),
    ("com.google.android.exoplayer", "exoplayer-ui", "2.19.1"),
    ("com.google.android.exoplayer", "exoplayer-core", "2.19.1"),
    ("com.zeugmasolutions.localehelper", "locale-helper-android", "1.5.1"),
    ("com.squareup.picasso", "picasso", "2.8"),
    ("androidx.print", "print", "1.0.0"),
    ("androidx.work", "work-runtime", "2.9.1"),
]

# Artifacts never taken from the graph (managed elsewhere in pom.xml, or empty).
SKIP = {
    ("org.jetbrains.kotlin", "kotlin-stdlib"),          # managed to ${kotlin.version}
    ("org.jetbrains.kotlin", "kotlin-stdlib-jdk7"),     # empty since Kotlin 1.8
    ("org.jetbrains.kotlin", "kotlin-stdlib-jdk8"),
    ("org.jetbrains.kotlin", "kotlin-stdlib-common"),
    ("org.jetbrains.kotlin", "kotlin-android-extensions-runtime"),
    ("androidx.lifecycle", "lifecycle-compiler"),       # annotation processor
}
# Name mapping: Gradle-only KMP names whose POM brings no classes for Maven.
RENAME = {
    ("io.insert-koin", "koin-core"): ("io.insert-koin", "koin-core-jvm"),
    ("io.insert-koin", "koin-core-viewmodel"): ("io.insert-koin", "koin-core-viewmodel-jvm"),
    ("co.touchlab", "stately-concurrency"): ("co.touchlab", "stately-concurrency-jvm"),
    ("co.touchlab", "stately-concurrent-collections"): ("co.touchlab", "stately-concurrent-collections-jvm"),
    ("org.jetbrains.androidx.lifecycle", "lifecycle-viewmodel"): ("androidx.lifecycle", "lifecycle-viewmodel"),
    ("org.jetbrains.androidx.lifecycle", "lifecycle-viewmodel-savedstate"): ("androidx.lifecycle", "lifecycle-viewmodel-savedstate"),
    ("org.jetbrains.androidx.lifecycle", "lifecycle-runtime"): ("androidx.lifecycle", "lifecycle-runtime"),
    ("org.jetbrains.androidx.lifecycle", "lifecycle-common"): ("androidx.lifecycle", "lifecycle-common"),
    ("org.jetbrains.androidx.savedstate", "savedstate"): ("androidx.savedstate", "savedstate"),
    ("org.jetbrains.androidx.core", "core-bundle"): ("androidx.core", "core-bundle"),
    ("org.jetbrains.compose.annotation-internal", "annotation"): ("androidx.annotation", "annotation"),
    ("org.jetbrains.compose.collection-internal", "collection"): ("androidx.collection", "collection"),
}

# POMs that say <packaging>pom</packaging> although the artifact is an AAR.
POM_BUT_AAR = set()

M2 = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            q = p.lower()
            rank = {"alpha": -4, "beta": -3, "rc": -2, "snapshot": -5}.get(re.sub(r"\d+", "", q), -1)
            num = int(re.sub(r"\D", "", q) or 0)
            out.append((rank, num, q))
    # a release (no qualifier) sorts above its pre-releases
    return out + [(1, 0, "")]


def pom_path(g, a, v):
    return os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}.pom")


def _mvn_batch(deps):
    """One Maven run that makes Maven download the given POMs / version lists."""
    if not deps:
        return
    d = tempfile.mkdtemp(prefix="android-deps-")
    items = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
        "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
        for g, a, v in deps)
    with open(os.path.join(d, "pom.xml"), "w") as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                '<groupId>tmp</groupId><artifactId>tmp</artifactId><version>1</version><packaging>pom</packaging>'
                f"<dependencies>{items}</dependencies></project>")
    subprocess.run(["mvn", "-q", "-B", "-f", os.path.join(d, "pom.xml"), "-fae",
                    "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve"],
                   stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)


def fetch(gavs):
    """Download POMs (no transitive resolution) through Maven."""
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if len(gavs) > 1:
        _mvn_batch(gavs)
    for g, a, v in gavs:
        if not os.path.exists(pom_path(g, a, v)):
            subprocess.run(["mvn", "-q", "-B", "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:get",
                            f"-Dartifact={g}:{a}:{v}:pom", "-Dtransitive=false"],
                           stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)


def _metadata_file(g, a):
    return os.path.join(M2, g.replace(".", "/"), a, "maven-metadata-central.xml")


_served = {}


def served(g, a):
    """Versions the registry lists for g:a (from maven-metadata.xml)."""
    if (g, a) in _served:
        return _served[(g, a)]
    f = _metadata_file(g, a)
    if not os.path.exists(f):
        _mvn_batch([(g, a, "[0,)")])
    vs = []
    if os.path.exists(f):
        vs = re.findall(r"<version>([^<]+)</version>", open(f).read())
    _served[(g, a)] = vs
    return vs


def prefetch_metadata(gas):
    missing = [(g, a, "[0,)") for g, a in gas if not os.path.exists(_metadata_file(g, a))]
    if missing:
        _mvn_batch(missing)


def text(el, tag):
    x = el.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None


_pom_cache = {}


def read_pom(g, a, v):
    key = (g, a, v)
    if key in _pom_cache:
        return _pom_cache[key]
    fetch([key])
    path = pom_path(g, a, v)
    if not os.path.exists(path):
        raise SystemExit(f"POM not served: {g}:{a}:{v}")
    root = ET.parse(path).getroot()
    props = {"project.version": v, "version": v, "project.groupId": g}
    pe = root.find(NS + "properties")
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, "")] = (c.text or "").strip()
    packaging = text(root, "packaging") or "jar"
    deps = []
    de = root.find(NS + "dependencies")
    if de is not None:
        for d in de.findall(NS + "dependency"):
            scope = text(d, "scope") or "compile"
            if scope in ("test", "provided", "system", "import") or text(d, "optional") == "true":
                continue
            dg, da, dv = text(d, "groupId"), text(d, "artifactId"), text(d, "version")
            if dv:
                dv = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), dv)
                m = re.match(r"^\[([^,\]]+)(,[^\]]*)?\]$", dv)  # [1.2.3] or [1.2.3,1.2.3]
                if m:
                    dv = m.group(1)
            deps.append((dg, da, dv, text(d, "type") or "jar"))
    _pom_cache[key] = (packaging, deps)
    return _pom_cache[key]


# Groups whose artifacts must all share one version (androidx pins siblings with
# hard ranges such as [2.8.7]); the registry here serves only some versions of each
# artifact, so a group takes the lowest version, not below any request, that is
# served for every one of its artifacts in the graph.
ALIGN = {
    "androidx.lifecycle", "androidx.activity", "androidx.fragment", "androidx.core",
    "androidx.appcompat", "androidx.savedstate", "androidx.datastore", "androidx.collection",
    "androidx.arch.core", "androidx.emoji2", "androidx.navigation", "androidx.room",
    "androidx.tracing", "org.jetbrains.kotlinx", "io.insert-koin", "com.github.bumptech.glide",
}
ALIGN_EXCEPT = {("androidx.core", "core-viewtree")}


def prerelease(v):
    return re.search(r"(alpha|beta|rc|dev|eap|-M\d|snapshot)", v, re.I) is not None


def pick(candidates, want):
    ok = [v for v in candidates if vkey(v) >= vkey(want) and (prerelease(want) or not prerelease(v))]
    return min(ok, key=vkey) if ok else None


def align_key(ga):
    if ga in ALIGN_EXCEPT:
        return ga
    if ga[0] == "org.jetbrains.kotlinx":  # coroutines, serialization, atomicfu: one version per family
        return (ga[0], re.sub(r"^(kotlinx-[a-z]+|atomicfu).*$", r"\1", ga[1]))
    return ga[0] if ga[0] in ALIGN else ga


def resolve():
    selected = {}
    for _ in range(30):
        requests = {}
        for g, a, v in ROOTS:
            requests.setdefault((g, a), set()).add(v)
        seen, frontier = set(), [(g, a) for g, a, _ in ROOTS]
        while frontier:
            frontier = [ga for ga in dict.fromkeys(frontier) if ga not in seen]
            seen.update(frontier)
            prefetch_metadata(frontier)
            for ga in frontier:  # versions met for the first time: lowest served >= request
                if ga not in selected:
                    w = max(requests[ga], key=vkey)
                    selected[ga] = pick(served(*ga), w) or w
            fetch([(g, a, selected[(g, a)]) for g, a in frontier])
            nxt = []
            for ga in frontier:
                _, deps = read_pom(ga[0], ga[1], selected[ga])
                for dg, da, dv, _t in deps:
                    dga = RENAME.get((dg, da), (dg, da))
                    if dga in SKIP:
                        continue
                    if dv is None:
                        dv = selected.get(dga)
                        if dv is None:
                            print(f"warning: no version for {dga} (from {ga})", file=sys.stderr)
                            continue
                    requests.setdefault(dga, set()).add(dv)
                    nxt.append(dga)
            frontier = nxt
        want = {ga: max(vs, key=vkey) for ga, vs in requests.items()}
        groups = {}
        for ga in want:
            groups.setdefault(align_key(ga), []).append(ga)
        new = {}
        for key, members in groups.items():
            w = max((want[m] for m in members), key=vkey)
            common = None
            for m in members:
                s = set(served(*m)) or {want[m]}
                common = s if common is None else common & s
            v = pick(common, w)
            if v is None:
                raise SystemExit(f"no version >= {w} served for all of {members}: {sorted(common, key=vkey)}")
            for m in members:
                new[m] = v
        if new == {ga: selected.get(ga) for ga in new} and set(new) == set(selected):
            return new
        selected = new
    raise SystemExit("did not settle")


def artifact_type(g, a, v):
    """'aar', 'jar', or None for a Kotlin-multiplatform root that only points at its
    -android / -jvm variant (that variant is in the graph; the root adds no classes)."""
    packaging, deps = read_pom(g, a, v)
    if any(dg == g and da in (a + "-android", a + "-jvm") for dg, da, _v, _t in deps):
        return None
    if packaging == "aar":
        return "aar"
    if packaging == "pom":
        return "aar" if (g, a) in POM_BUT_AAR else None
    return "jar"


def block(selected):
    lines = ["    <!-- BEGIN generated by scripts/android-deps.py: do not edit by hand -->"]
    for (g, a), v in sorted(selected.items()):
        t = artifact_type(g, a, v)
        if t is None:
            continue
        typ = "<type>aar</type>" if t == "aar" else ""
        lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}"
                     "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    lines.append("    <!-- END generated by scripts/android-deps.py -->")
    return "\n".join(lines)


def main():
    sel = resolve()
    b = block(sel)
    if "--print" in sys.argv:
        print(b)
        return
    pom = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "pom.xml")
    t = open(pom).read()
    new = re.sub(r"    <!-- BEGIN generated by scripts/android-deps.py.*?<!-- END generated by scripts/android-deps.py -->",
                 lambda m: b, t, flags=re.S)
    if new == t and b not in t:
        raise SystemExit("markers not found in pom.xml")
    open(pom, "w").write(new)
    print(f"{len(sel)} artifacts written to pom.xml")


if __name__ == "__main__":
    main()
