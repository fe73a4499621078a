precision mediump float;
uniform sampler2D u_sampler0;
uniform sampler2D u_sampler1;
uniform vec4 u_color0;
uniform vec4 u_color1;
varying vec2 v_texCoord0;

void main() {
    float base = texture2D(u_sampler0, v_texCoord0).a * u_color0.a;
    float pattern = texture2D(u_sampler1, v_texCoord0).a * u_color1.a;
    vec3 c = mix(u_color0.rgb, u_color1.rgb, pattern);
    gl_FragColor = vec4(c * base, base);
}
