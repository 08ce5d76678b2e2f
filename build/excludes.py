#!/usr/bin/env python3
"""Finds the files of src/main/java that can't compile yet and writes them into the pom's exclude list.

Compiles src/main/java, stubs/libs and the generated R classes with javac (no source path, so a file that
needs an excluded one fails too), drops every file of src/main/java that has an error, and repeats until
the rest compiles. Needs `mvn generate-sources` once (AAR classes and R).
  build/excludes.py           rewrite the pom's list
  build/excludes.py --dry     only print the files and the first error of each
"""
import os, re, subprocess, sys, tempfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(base)
cp_file = 'target/cp.txt'
if not os.path.exists(cp_file):
    subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + cp_file,
                    '-Dmdep.includeScope=compile'], check=True)
cp = open(cp_file).read().strip() + ':target/aar-classes'


def sources(root):
    for d, _, fs in os.walk(root):
        for f in fs:
            if f.endswith('.java'):
                yield os.path.join(d, f)


main = sorted(sources('src/main/java'))
fixed = sorted(list(sources('stubs/libs')) + list(sources('target/generated-sources/r')))
excluded = {}
while True:
    files = [f for f in main if f not in excluded] + fixed
    with tempfile.TemporaryDirectory() as out, tempfile.NamedTemporaryFile('w', suffix='.txt') as lst:
        lst.write('\n'.join(files))
        lst.flush()
        r = subprocess.run(['javac', '-nowarn', '-proc:none', '-implicit:none', '-Xmaxerrs', '100000', '-encoding', 'UTF-8',
                            '--release', '17', '-sourcepath', '', '-cp', cp, '-d', out, '@' + lst.name],
                           capture_output=True, text=True)
    bad = {}
    for m in re.finditer(r'^(\S+\.java):(\d+): error: (.*)$', r.stdout + r.stderr, re.M):
        bad.setdefault(os.path.relpath(m.group(1), base), '%s: %s' % (m.group(2), m.group(3)))
    if not bad:
        if r.returncode != 0:
            sys.exit(r.stdout + r.stderr)
        break
    outside = [f for f in bad if not f.startswith('src/main/java/')]
    if outside:
        for f in outside:
            print('ERROR outside src/main/java:', f, bad[f])
        sys.exit(1)
    excluded.update(bad)

names = sorted(os.path.relpath(f, 'src/main/java') for f in excluded)
if '--dry' in sys.argv:
    for n in names:
        print(n, '|', excluded['src/main/java/' + n])
    print('%d of %d files excluded' % (len(names), len(main)))
    sys.exit(0)
pom = open('pom.xml').read()
lines = ''.join('            <exclude>%s</exclude>\n' % n for n in names)
pom = re.sub(r'(<!-- EXCLUDES-BEGIN -->\n).*?(\s*<!-- EXCLUDES-END -->)', lambda m: m.group(1) + lines.rstrip('\n') + m.group(2),
             pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print('%d of %d files excluded' % (len(names), len(main)))
