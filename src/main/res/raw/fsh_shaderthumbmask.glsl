precision mediump float;
uniform sampler2D u_sampler0;
uniform sampler2D u_sampler1;
varying vec2 v_texCoord0;

void main() {
    gl_FragColor = texture2D(u_sampler0, v_texCoord0) * texture2D(u_sampler1, v_texCoord0).a;
}
