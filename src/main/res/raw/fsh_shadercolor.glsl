precision mediump float;
uniform vec4 u_globalColor;

void main() {
    gl_FragColor = u_globalColor;
}
