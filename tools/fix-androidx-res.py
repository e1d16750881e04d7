# fix-androidx-res.py <dest> <androidx res dir>...: copies the androidx AARs' res so that aapt links them beside the
# support library's: <id> becomes <item type="id">, and an attr that the dirs in $KNOWN_RES (':'-separated) or an
# earlier copy already define is only referenced.
import os, shutil, sys
import xml.etree.ElementTree as ET

def values(d):
    for sub in sorted(os.listdir(d)):
        if sub.startswith('values'):
            for f in sorted(os.listdir(os.path.join(d, sub))):
                if f.endswith('.xml'): yield os.path.join(d, sub, f)

def defined_attrs(root):
    for parent in [root] + root.findall('declare-styleable'):
        for attr in parent.findall('attr'):
            if attr.get('format') or len(attr): yield parent, attr

known = set()
for d in os.environ['KNOWN_RES'].split(':'):
    for f in values(d):
        known.update(a.get('name') for _, a in defined_attrs(ET.parse(f).getroot()))
for d in sys.argv[2:]:
    dest = os.path.join(sys.argv[1], os.path.basename(os.path.dirname(d.rstrip('/'))))
    shutil.copytree(d, dest)
    for f in values(dest):
        tree = ET.parse(f); root = tree.getroot()
        for e in root.findall('id'):
            e.tag = 'item'; e.set('type', 'id')
        for parent, attr in list(defined_attrs(root)):
            if attr.get('name') not in known: known.add(attr.get('name'))
            elif parent is root: root.remove(attr)
            else: attr.attrib.pop('format', None); [attr.remove(c) for c in list(attr)]
        tree.write(f, encoding='utf-8', xml_declaration=True)
