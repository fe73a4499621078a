precision mediump float;

void main() {
    gl_FragColor = vec4(0.9, 0.9, 0.9, 1.0);
}
