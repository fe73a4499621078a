precision mediump float;
uniform sampler2D u_sampler0;
uniform sampler2D u_sampler1;
varying vec2 v_texCoord0;
varying vec2 v_texCoord1;
varying float v_light;

void main() {
    vec4 c = texture2D(u_sampler0, v_texCoord0);
    vec4 environment = texture2D(u_sampler1, v_texCoord1);
    gl_FragColor = vec4(c.rgb * v_light + environment.rgb * 0.15 * c.a, c.a);
}
