"""Local stand-in for the app's content server (python3 server.py [port], default 8090).

Serves GET /api.php?cat_id=<id>&page=<n> as {"HD_WALLPAPER":[...]} and the images under /images/,
both read from data/<id>-<Name>/ (ids are file names without extension, sorted by name).
"""
import json, mimetypes, os, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

DATA = os.path.realpath(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data'))
PAGE = 10


def category(cid):
    for d in sorted(os.listdir(DATA)):
        if d.split('-', 1)[0] == cid and os.path.isdir(os.path.join(DATA, d)):
            return d
    return None


class Handler(BaseHTTPRequestHandler):
    def send(self, code, body, ctype):
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        url = urlsplit(self.path)
        if url.path.startswith('/images/'):
            path = os.path.realpath(os.path.join(DATA, unquote(url.path[8:])))
            if not path.startswith(DATA + os.sep) or not os.path.isfile(path):
                return self.send(404, b'not found', 'text/plain')
            with open(path, 'rb') as f:
                body = f.read()
            return self.send(200, body, mimetypes.guess_type(path)[0] or 'application/octet-stream')
        if url.path.rstrip('/') != '/api.php':
            return self.send(404, b'not found', 'text/plain')
        q = parse_qs(url.query)
        folder = category(q.get('cat_id', [''])[0])
        if folder is None:
            items = [{'success': '0', 'MSG': 'No such category'}]
        else:
            try:
                page = max(1, int(q.get('page', ['1'])[0]))
            except ValueError:
                page = 1
            cid, name = folder.split('-', 1)
            files = sorted(f for f in os.listdir(os.path.join(DATA, folder))
                           if os.path.isfile(os.path.join(DATA, folder, f)))
            host = self.headers.get('Host') or '127.0.0.1:%d' % self.server.server_port
            host = 'http://%s/images/%s/' % (host, folder)
            items = [{'id': os.path.splitext(f)[0], 'cid': cid, 'category_name': name,
                      'wallpaper_image': host + f, 'wallpaper_image_thumb': host + f,
                      'total_views': '0', 'total_rate': '0', 'rate_avg': '0',
                      'wall_tags': name.lower(), 'num': str(len(files))}
                     for f in files[(page - 1) * PAGE:page * PAGE]]
        body = json.dumps({'HD_WALLPAPER': items}).encode()
        self.send(200, body, 'application/json; charset=utf-8')

    def log_message(self, *args):
        pass


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8090
    print('serving %s on http://127.0.0.1:%d/' % (DATA, port))
    ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()
