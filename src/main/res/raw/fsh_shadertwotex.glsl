precision mediump float;
uniform sampler2D u_sampler0;
uniform sampler2D u_sampler1;
uniform vec4 u_globalColor;
varying vec2 v_texCoord0;
varying vec2 v_texCoord1;

void main() {
    gl_FragColor = texture2D(u_sampler0, v_texCoord0) * texture2D(u_sampler1, v_texCoord1) * (u_globalColor.a > 0.0 ? u_globalColor : vec4(1.0));
}
