precision mediump float;
uniform sampler2D u_sampler0;
uniform vec4 u_color0;
varying vec2 v_texCoord0;

void main() {
    float a = texture2D(u_sampler0, v_texCoord0).a * u_color0.a;
    gl_FragColor = vec4(u_color0.rgb * a, a);
}
